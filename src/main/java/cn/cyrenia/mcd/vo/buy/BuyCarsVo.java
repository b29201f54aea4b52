/*
 * Serializable category entry with an id, a name and a selection flag. It is passed through an
 * Intent and marked by the category click handler.
 */
package cn.cyrenia.mcd.vo.buy;

import java.io.Serializable;

/**
 * 商品类别, type "1" 为选中
 */
public class BuyCarsVo implements Serializable {
    private String id;
    private String name;
    /**
     * Stays null until setType is called.
     */
    private String type;

    public BuyCarsVo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
