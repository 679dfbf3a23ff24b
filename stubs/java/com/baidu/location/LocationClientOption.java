// Stand-in for the Baidu location SDK: request options. Only the scan span is used: fixes come from
// every provider of the device's LocationManager, unconverted.
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;

    public void setOpenGps(boolean openGps) {}

    public void setCoorType(String coorType) {}

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
