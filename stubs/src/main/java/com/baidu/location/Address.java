/* Stand-in for the Baidu location SDK (a device service no registry serves): a fix's address. */
package com.baidu.location;

public class Address {
    public final String city;

    public Address(String city) {
        this.city = city;
    }
}
