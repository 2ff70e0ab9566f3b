/*
 * Holds one employee record as eight text fields that the constructor sets once and getters read
 * back; there are no setters. EmpListAdapter reads these values to fill each list row.
 */
package com.LorraVik;

public class EmpInfo {

    private String name;
    private String village;
    private String vidhansabha;
    private String district;
    private String phoneno;
    private String whatsapp;
    private String category;
    private String btntag;

    /**
     * Every argument is a positional String, so swapping two of them still compiles. phoneno may
     * carry several numbers separated by commas, which EmpListAdapter splits for its spinner.
     */
    public EmpInfo(String name, String village, String vidhansabha, String district, String phoneno, String whatsapp,String category,String btntag) {
        this.name = name;
        this.village = village;
        this.vidhansabha = vidhansabha;
        this.district = district;
        this.phoneno = phoneno;
        this.whatsapp=whatsapp;
        this.category=category;
        this.btntag=btntag;

    }

    public String getName() {
        return name;
    }

    public String getVillage() {
        return village;
    }

    public String getVidhanSabha() {
        return vidhansabha;
    }

    public String getDistrict() {
        return district;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public String getCategory() {
        return category;
    }
    public String getBtntag() {
        return btntag;
    }
}
