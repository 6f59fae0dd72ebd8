/*
 * Serializable set of MQTT connection parameters (broker, client id, username and password), read
 * through getters. Each field stays null until assigned.
 */
package com.beldera.lift.bean.user;

import java.io.Serializable;

/**
 * 登录返回的MQTT连接参数
 */
public class Mqtt implements Serializable {
    public String broker;
    public String clientId;
    public String username;
    public String password;

    public String getBroker() {
        return broker;
    }

    public String getClientId() {
        return clientId;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
