/*
 * A value holder with no setters for one not-connected call: worker name, mobile number and the
 * reason text, filled by Test.generateInfo.
 */
package com.LorraVik;

public class UnconnectedCallsInfo {

    private String workername;
    private String mobile;
    private String reason;

    public UnconnectedCallsInfo(String workername,String mobile,String reason)
    {
        this.workername=workername;
        this.mobile=mobile;
        this.reason=reason;

    }


    public String getName() {
        return workername;
    }

    public String getMobile() {
        return mobile;
    }

    public String getReason() {
        return reason;
    }

}
