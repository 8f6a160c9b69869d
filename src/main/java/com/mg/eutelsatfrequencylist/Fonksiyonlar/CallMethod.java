/*
 * Creates one instance of each helper method class in its constructor and exposes them as public
 * fields, so one object reaches all of them plus the inherited MutualMethod members.
 */
package com.mg.eutelsatfrequencylist.Fonksiyonlar;

public class CallMethod<T extends EncapsulateFieldsMethods> extends MutualMethod {

    public EutelsatMethod em;
    public KingOfSatMethod km;
    public LyngSatMethod lm;
    public FlySatMethod fm;
    public SpecialActivityMethods sam;
    public SpecialFragmentMethods sfm;

    public CallMethod() {
        em = new EutelsatMethod();
        km = new KingOfSatMethod();
        lm = new LyngSatMethod();
        fm = new FlySatMethod();
        sam = new SpecialActivityMethods();
        sfm = new SpecialFragmentMethods();
    }
}
