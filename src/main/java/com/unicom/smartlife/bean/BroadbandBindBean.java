/*
 * Wraps one BroadbandOrgBean with a getter and setter; it does not extend BaseBean, so it is not
 * Serializable.
 */
package com.unicom.smartlife.bean;

public class BroadbandBindBean {

    BroadbandOrgBean org;

    public BroadbandOrgBean getOrg() {
        return org;
    }

    public void setOrg(BroadbandOrgBean org) {
        this.org = org;
    }
}
