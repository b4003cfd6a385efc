package tai.mengzhu.circle.entity;

/**
 * A category or tab menu: its title, its icon and which query fills the pager (see MainActivity).
 */
public class TypeModel {
    public String title;
    public int icon;
    public int type;

    public TypeModel(String title, int icon, int type) {
        this.title = title;
        this.icon = icon;
        this.type = type;
    }
}
