package com.mg.eutelsatfrequencylist.Fonksiyonlar;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mg.eutelsatfrequencylist.Moduller.KingOfSatModul;

import java.util.List;

/**
 * KingOfSat tables: column values, the frequency row of a channel and the online update.
 */
public class KingOfSatMethod {

    public String[] getAllCol(List<KingOfSatModul> list, String col, String divide) {
        return new MutualMethod().getColumnValues(list, col, divide);
    }

    //Kanalin FreqId'sine ait frekans satirini verir; yoksa null
    public KingOfSatModul getFreq(KingOfSatModul channel) {
        for (Object row : MoveData.freqTable) {
            KingOfSatModul freq = (KingOfSatModul) row;
            if (freq.getFreqId() == channel.getFreqId()) return freq;
        }
        return null;
    }

    public void textViewOnlineAskButton(Context context, Activity activity, View view, String message, String title) {
        // TODO online update
    }
}
