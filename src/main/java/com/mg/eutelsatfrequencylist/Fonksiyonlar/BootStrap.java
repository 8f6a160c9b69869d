package com.mg.eutelsatfrequencylist.Fonksiyonlar;

public class BootStrap {

    /**
     * SpinnerName goes into a visually hidden sr-only span, so it serves as the spinner's
     * accessible label rather than visible text. A null Color throws NullPointerException from the
     * string switch.
     */
    public String Spinners(String SpinnerName, String Color){
        String mBootStrapString = "";
        String mBootStrap = "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "  <meta name='viewport' content='width=device-width, initial-scale=1'>\n" +
                "  <link rel='stylesheet' href='file:///android_asset/bootstrap/4.5.3/css/bootstrap.min.css'>\n" +
                "  <script src='file:///android_asset/bootstrap/4.5.3/js/bootstrap.min.js'></script>\n" +
                "</head>\n" +
                "<body>\n" +
                "<div class='d-flex justify-content-center align-items-center' style='height:100px;'>\n";
        // Color must match one of the eight names exactly and in lower case; for example 'danger'
        // yields spinner-border text-danger, while 'Danger' falls to the default branch.
        switch (Color) {
            case "success":
                mBootStrapString = mBootStrap  + "<div class=\"spinner-border text-success\" role=\"status\">";
                break;
            case "danger":
                mBootStrapString = mBootStrap  + "<div class=\"spinner-border text-danger\" role=\"status\">";
                break;
            case "secondary":
                mBootStrapString = mBootStrap  + "<div class=\"spinner-border text-secondary\" role=\"status\">";
                break;
            case "primary":
                mBootStrapString = mBootStrap  + "<div class=\"spinner-border text-primary\" role=\"status\">";
                break;
            case "dark":
                mBootStrapString = mBootStrap  + "<div class=\"spinner-border text-dark\" role=\"status\">";
                break;
            case "info":
                mBootStrapString = mBootStrap  + "<div class=\"spinner-border text-info\" role=\"status\">";

                break;
            case "light":
                mBootStrapString = mBootStrap  + "<div class=\"spinner-border text-light\" role=\"status\">";
                break;
            case "warning":
                mBootStrapString = mBootStrap  + "<div class=\"spinner-border text-warning\" role=\"status\">";
                break;
            default:
                // Unknown colour: page header without a spinner div
                mBootStrapString = mBootStrap;
                break;
        }
        mBootStrapString += "<span class='sr-only'>" +  SpinnerName + "</span>\n" +
                "</div></div>";
        mBootStrapString+="</body>\n" +
                "</html>\n";
        return mBootStrapString;
    }
    /**
     * mICerikList is read at each title's index, so it must be at least as long as mTitle or an
     * ArrayIndexOutOfBoundsException is thrown; an index outside 0..length-1 leaves every panel
     * collapsed.
     */
    public String CollapseGroup(String[] mTitle,String[] mICerikList,int index){
        StringBuilder mCollapseHtml= new StringBuilder();
        String mClassİn;
        for(int i=0;i<mTitle.length;i++){
            // With three titles and index 1, only collapse1 gets 'panel-collapse collapse in' and
            // starts expanded; the others get 'panel-collapse collapse'.
            if(index==i){
                mClassİn=" in";
            }
            else{
                mClassİn="";
            }
            // Each href '#collapseN' targets the body div with id 'collapseN', and data-parent
            // names the panel-group id 'accordion', so opening one panel closes the open one.
            mCollapseHtml.append("<div class='panel panel-default'>\n" +
                    "    <div class='panel-heading'>\n" +
                    "      <h4 class='panel-title'>\n" +
                    "        <a data-toggle='collapse' data-parent='#accordion' href='#collapse"+i+"'>"+mTitle[i]+"</a>\n" +
                    "      </h4>\n" +
                    "    </div>\n" +
                    "    <div id='collapse"+i+"'  class='panel-collapse collapse"+mClassİn+"'>\n" +
                    "      <div class='panel-body'>"+mICerikList[i]+"</div>\n" +
                    "    </div>\n" +
                    "  </div>");
        }


        // This page loads the Bootstrap 3 assets with jQuery, because its panel classes, the 'in'
        // class and the data-parent toggle belong to that release.
        String mBootstrap="<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "  <meta name='viewport' content='width=device-width, initial-scale=1'>\n" +
                "  <link rel='stylesheet' href='file:///android_asset/bootstrap/3.4.1/css/bootstrap.min.css'>\n" +
                "  <script src='file:///android_asset/bootstrap/3.4.1/js/jquery.min.js'></script>\n" +
                "  <script src='file:///android_asset/bootstrap/3.4.1/js/bootstrap.min.js'></script>\n" +
                "</head>\n" +
                "<body>\n" +
                "\n" +
                "<div class='container'>\n" +
                "  <div class='panel-group' id='accordion'>\n";
        // Closes the panel-group and container divs opened in the header, then body and html.
        String mPrefBas ="" +
                "  </div> \n" +
                "</div>\n \n</body>\n" +
                "</html>\n";
        return mBootstrap+mCollapseHtml.toString()+mPrefBas;
    }
}
