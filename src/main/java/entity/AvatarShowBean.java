/*
 * Holds a list of item records, each with five string fields, and marks both the outer bean and
 * the item type Serializable so an instance can be written out whole.
 */
package entity;

import java.io.Serializable;
import java.util.List;

public class AvatarShowBean implements Serializable {


    /**
     * Serializing the bean also requires the concrete List held here to be serializable; a null
     * list is written as null.
     */
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    /**
     * Static nested, so it carries no reference to an outer instance; all its fields, including
     * index, are strings.
     */
    public static class ItemBean implements Serializable{
        private String bigpicname;
        private String index;
        private String ItemIdX;
        private String itemname;
        private String ItemType;

        public String getBigpicname() {
            return bigpicname;
        }

        public String getIndex() {
            return index;
        }

        public String getItemIdX() {
            return ItemIdX;
        }

        public String getItemType() {
            return ItemType;
        }

        public String getItemname() {
            return itemname;
        }

        public void setBigpicname(String bigpicname) {
            this.bigpicname = bigpicname;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public void setItemIdX(String itemIdX) {
            ItemIdX = itemIdX;
        }

        public void setItemType(String itemType) {
            ItemType = itemType;
        }

        public void setItemname(String itemname) {
            this.itemname = itemname;
        }
    }
}
