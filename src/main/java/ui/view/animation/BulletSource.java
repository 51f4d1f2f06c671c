package ui.view.animation;

/**
 * 弹幕源
 */
public interface BulletSource {
}
