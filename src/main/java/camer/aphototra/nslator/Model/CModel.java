/*
 * Holds one record of string fields, of which only the app logo, link and name can be read back
 * here. The package name has a setter only, and HomeAct.addApps fills all four from the server's
 * app list.
 */
package camer.aphototra.nslator.Model;

public class CModel {
    private String amount;
    String answer;
    private String app_link;
    private String app_logo;
    private String app_name;
    private String contact;
    private String date;
    String historyname;
    private String method;
    String name;
    private String notify;
    String option_a;
    String option_b;
    String option_c;
    String option_d;
    private String package_name;
    String question;
    private String status;

    public String getAppLink() {
        return this.app_link;
    }

    public void setAppLink(String str) {
        this.app_link = str;
    }

    public String getAppLogo() {
        return this.app_logo;
    }

    public void setAppLogo(String str) {
        this.app_logo = str;
    }

    public String getAppName() {
        return this.app_name;
    }

    public void setAppName(String str) {
        this.app_name = str;
    }

    public void setPackageName(String str) {
        this.package_name = str;
    }
}
