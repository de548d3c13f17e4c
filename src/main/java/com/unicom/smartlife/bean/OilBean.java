/*
 * Holds fuel price readings as strings, one field per grade plus the prov value, with plain
 * accessors and no conversion or validation.
 */
package com.unicom.smartlife.bean;

public class OilBean extends BaseBean {
    /**
     * Prices are kept as text, so a missing grade is null rather than zero, and callers must parse
     * the values before comparing them.
     */
    private String p0;// 0号柴油
    private String p90;// UV90号柴油
    private String p93;// UV93号汽油
    private String p97;// UV97号汽油
    private String prov;

    public String getP0() {
        return p0;
    }

    public void setP0(String p0) {
        this.p0 = p0;
    }

    public String getP90() {
        return p90;
    }

    public void setP90(String p90) {
        this.p90 = p90;
    }

    public String getP93() {
        return p93;
    }

    public void setP93(String p93) {
        this.p93 = p93;
    }

    public String getP97() {
        return p97;
    }

    public void setP97(String p97) {
        this.p97 = p97;
    }

    public String getProv() {
        return prov;
    }

    public void setProv(String prov) {
        this.prov = prov;
    }

}
