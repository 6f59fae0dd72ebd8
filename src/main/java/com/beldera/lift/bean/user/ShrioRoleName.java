/*
 * Holds role strings of the form roles[name] and two comma-joined lists built from them.
 */
package com.beldera.lift.bean.user;

public class ShrioRoleName {
    public String role1 = "roles[梯云管理员]";
    public String role12 = "roles[超级管理员]";
    public String role13 = "roles[超级游客]";
    public String role14 = "roles[维保经理]";
    public String role15 = "roles[物业经理]";
    public String role16 = "roles[维保人员]";
    public String role17 = "roles[物业人员]";
    public String role18 = "roles[物业管理员]";
    public String role19 = "roles[维保管理员]";
    public String role20 = "roles[制造单位管理员]";
    public String role21 = "roles[事业单位管理员]";
    public String role22 = "roles[档案管理员]";
    public String role23 = "roles[信息发布管理员]";
    public String role24 = "roles[梯云设备]";

    /**
     * Field initializers run in declaration order, so this joins the fourteen role fields as they
     * stand at construction; a later change to a role field does not update it.
     */
    public String allrole = role1 + "," + role12 + "," + role13 + "," + role14 + "," + role15 + "," + role16 + "," + role17 + "," + role18 + "," + role19 + "," + role20 + "," + role21 + "," + role22 + "," + role23 + "," + role24;
    /**
     * Joins five of those fourteen strings, in the same way.
     */
    public String manageRole = role1 + "," + role12 + "," + role18 + "," + role19 + "," + role21;
}
