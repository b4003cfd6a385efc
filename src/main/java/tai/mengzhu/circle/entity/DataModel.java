package tai.mengzhu.circle.entity;

/**
 * One bzmodel row: an image and whether it is collected (1) or not (0).
 */
public class DataModel {
    private long id;
    private int collect;
    private String img;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
