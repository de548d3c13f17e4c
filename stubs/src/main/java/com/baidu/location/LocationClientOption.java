/* Stand-in for the Baidu location SDK (a device service no registry serves): the client's options,
 * accepted as given. */
package com.baidu.location;

public class LocationClientOption {
    public static final int NetWorkFirst = 2;

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int span) {
    }

    public void setIsNeedAddress(boolean need) {
    }

    public void setIsNeedLocationDescribe(boolean need) {
    }

    public void setOpenGps(boolean open) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setPriority(int priority) {
    }

    public void setProdName(String name) {
    }
}
