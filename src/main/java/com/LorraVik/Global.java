/*
 * Keeps session values in the Application object, so any activity can read them by casting
 * getApplication() to Global. Login_Activity fills username, district and category, either at
 * login or from saved preferences. The values live only in memory and stay null, or 0 for
 * workerEvent, until a setter runs.
 */
package com.LorraVik;

import android.app.Application;

/**
 * The callers' cast succeeds only when the manifest names this class as the application, which is
 * standard Android behaviour.
 */
public class Global extends Application {

    private String alldisst;
    private String categorydisst;
    private String userList;
    private String phn;
    private String username;
    private String workername;
    private String distt;
    private String category;
    private int workerEvent;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getWorkerEvent() {
        return workerEvent;
    }

    public void setWorkerEvent(int workerEvent) {
        this.workerEvent = workerEvent;
    }

    public String getCategorydisst() {
        return categorydisst;
    }

    public void setCategorydisst(String categorydisst){
        this.categorydisst=categorydisst;
    }

    public String getAlldisst() {
        return alldisst;
    }

    public void setAlldisst(String alldisst){
        this.alldisst=alldisst;
    }

    /**
     * Accessor names differ in case from pair to pair, such as getuserList with setUserList and
     * getworkername with setworkername, so callers must match each spelling exactly.
     */
    public String getuserList() {
        return userList;
    }

    public void setUserList(String userList){
        this.userList=userList;
    }

    public String getPhn() {
        return phn;
    }

    public void setPhn(String phn){
        this.phn=phn;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username){
        this.username=username;
    }

    public String getworkername() {
        return workername;
    }

    public void setworkername(String workername){
        this.workername=workername;
    }

    public String getDistt() {
        return distt;
    }

    public void setDistt(String distt){
        this.distt=distt;
    }

}
