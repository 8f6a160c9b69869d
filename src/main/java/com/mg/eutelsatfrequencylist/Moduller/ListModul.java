/*
 * Builds menu entries that pair a title with an int image value; menu returns a new ListModul and
 * leaves the receiver unchanged.
 */
package com.mg.eutelsatfrequencylist.Moduller;

import com.mg.eutelsatfrequencylist.Fonksiyonlar.EncapsulateFieldsMethods;

public class ListModul extends EncapsulateFieldsMethods {

    public ListModul menu(String title, int img){

        ListModul modul = new ListModul();
        modul.setTitle(title);
        modul.setImg(img);
        return modul;
    }
}
