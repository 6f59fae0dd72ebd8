// Stand-in for the Baidu Location SDK (com.baidu.location.Address): the address of a fix; the app reads only cityCode.
package com.baidu.location;

public class Address {

    public final String cityCode;

    Address(String cityCode) {
        this.cityCode = cityCode;
    }
}
