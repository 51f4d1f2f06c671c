package ui.view.number;

/**
 * Adapter interface
 */
public interface WheelAdapter {

    /**
     * 获取 item 个数
     *
     * @return 获取 count 个数
     */
    public int getItemCount();

    /**
     * 获取 item by the specified index
     *
     * @param index the item index
     * @return 找到的 item,如果索引无效，则为null。
     */
    public CharSequence getItem(int index);

    /**
     * 获取 max length means the max character length
     *
     * @return the max length
     */
    public int getMaxLength();
}
