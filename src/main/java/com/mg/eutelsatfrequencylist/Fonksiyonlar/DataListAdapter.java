/*
 * Shows a list of channel records in a RecyclerView, with one native ad row added for every ten
 * records. getItemCount adds size / 10 ad rows, and both getItemViewType and onBindViewHolder pass
 * a row through itemPosition, which either marks it as an ad or gives the list index. A channel
 * row is filled by one of four loaders, chosen by the method string. Each loader writes the
 * channel name, a tuning line shaped by the type value, and an icon picked from the record's
 * fields. A tap anywhere on a channel card goes to the supplied listener.
 */
package com.mg.eutelsatfrequencylist.Fonksiyonlar;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.mg.eutelsatfrequencylist.Moduller.FlySatModul;
import com.mg.eutelsatfrequencylist.Moduller.KingOfSatModul;
import com.mg.eutelsatfrequencylist.Moduller.LyngSatModul;
import com.mg.eutelsatfrequencylist.R;

import java.util.List;

public class DataListAdapter<K extends EncapsulateFieldsMethods>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Records shown in order. For the "flysat", "kingofsat" and "lyngsat" methods each element
     * must be the matching subclass, because the loaders cast it.
     */
    private List<K> mModul;
    /**
     * Selects the loader in onBindViewHolder: "eutelsat", "flysat", "kingofsat" or "lyngsat". Any
     * other value leaves channel rows unbound.
     */
    private String mMethod = "";
    private int mAdCount = 0;
    /**
     * Shape of the lower text: 0 puts the tuning values and then the satellite on a second line, 1
     * gives the tuning values only, and any other value gives an empty string.
     */
    private int mType = 0;

    //View Holder Items Types
    private static int CH_LIST_TYPE = 0;
    /**
     * The ad row type returned by getItemViewType and tested in onCreateViewHolder; channel rows
     * use CH_LIST_TYPE.
     */
    private static int NATIVE_ADS_TYPE = 1;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    /**
     * A single AdmobClass serves every ad row this adapter binds.
     */
    private AdmobClass admob = new AdmobClass();

    public DataListAdapter(List<K> mModul, String mMethod, int type, AdapterView.OnItemClickListener onItemClickListener) {
        this.mModul = mModul;
        this.mMethod = mMethod;
        this.mType = type;
        // Taken from the list size at construction, for example 25 records give 2 ad rows and 9
        // records give none. getItemCount keeps this count while itemPosition reads the current
        // size.
        this.mAdCount = mModul.size() / 10;
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // With 25 records this gives 27 rows. Rows 9 and 18 are ads, and row 26 shows record 24.
        return mModul.size() + mAdCount;
    }

    /**
     * The list item shown on a row, or -1 on an ad row. The size / 10 ad rows sit at rows 9, 18,
     * 27 and so on, so a channel row reads its row less the ad rows above it: with 25 items row
     * 19 reads item 17, and row 25 item 23.
     */
    public static int itemPosition(int position, int size) {
        if (position % 9 == 0 && position != 0 && position / 9 <= size / 10) return -1;
        return position - Math.min(position / 9, size / 10);
    }

    @Override
    public int getItemViewType(int position) {
        // The same rows give the ad type on every call, so a row keeps its type when it is
        // laid out or bound again.
        if (itemPosition(position, mModul.size()) < 0) {
            return NATIVE_ADS_TYPE;
        } else {
            return CH_LIST_TYPE;
        }
    }

    /**
     * Holds the icon and the two text views of a channel card. The card and all three child views
     * share one click handler, so a tap on any of them reports the whole row.
     */
    public class ChViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ImageView ivLogo;
        private TextView tvUpText, tvDownText;

        ChViewHolder(View view) {
            super(view);
            CardView cardView = view.findViewById(R.id.cardview);
            ivLogo = cardView.findViewById(R.id.ivlogo);
            tvUpText = cardView.findViewById(R.id.tvUpText);
            tvDownText = cardView.findViewById(R.id.tvDownText);

            cardView.setOnClickListener(this);
            ivLogo.setOnClickListener(this);
            tvUpText.setOnClickListener(this);
            tvDownText.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Passes a null parent, the row view, the raw adapter position and the view id. The
            // position counts ad rows, so the listener has to map it back, for example through
            // itemPosition. During adapter changes getAdapterPosition may return
            // RecyclerView.NO_POSITION.
            mOnItemClickListener.onItemClick(null,itemView,getAdapterPosition(),itemView.getId());
        }
    }

    /**
     * Inflates the small native ad layout for the ad type and the channel card layout for every
     * other type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == NATIVE_ADS_TYPE) {
            Log.e("Native", "onCreateViewHolder: "+viewType);
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.admob_native_small, parent, false);
            return new NativeViewHolder(itemView);
        } else {
            Log.e("Ch", "onCreateViewHolder: "+viewType);
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_two,
                    parent, false);
            return new ChViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Tells rows apart by holder class. An ad row asks admob for a new native ad into its
        // template every time it is bound, including rebinds after scrolling.
        if (holder instanceof NativeViewHolder) {
            Log.e("Cast", "onBindViewHolder: "+position);
            NativeViewHolder nativeHolder = (NativeViewHolder) holder;
            admob.newNativeAds(nativeHolder.templateView, nativeHolder.itemView);
        } else {
            // Ad rows never reach this line, so the index here is always zero or more. For
            // example, row 10 maps to record 9.
            int newPosition = itemPosition(position, mModul.size());
            ChViewHolder chviewHolders = (ChViewHolder) holder;
            switch (mMethod) {
                case "eutelsat":
                    loadDataToEutelsat(newPosition, chviewHolders);
                    break;
                case "flysat":
                    loadDataToFlySat(newPosition, chviewHolders);
                    break;
                case "kingofsat":
                    loadDataToKingOfSat(newPosition, chviewHolders);
                    break;
                case "lyngsat":
                    loadDataToLyngSat(newPosition, chviewHolders);
                    break;
                // An unknown method leaves a recycled holder showing whatever it last displayed.
                default:
                    break;
            }
        }
    }

    /**
     * Reads every value straight from the record. Unlike the other loaders, it uses no separate
     * frequency lookup.
     */
    private void loadDataToEutelsat(int newPosition, ChViewHolder chviewHolders) {
        K item = mModul.get(newPosition);

        String ch_name = item.getChannelName();
        // Only the "&amp;" entity is decoded.
        ch_name = ch_name.replace("&amp;", "&");
        chviewHolders.tvUpText.setText(ch_name);

        String downText = "";
        switch (mType) {
            case 0:
                // Unit suffixes are stripped: "11.034 GHz", "H" and "27.5 Msym/s" become "11.034 H
                // 27.5". Case 0 then adds the satellite on a new line.
                downText = item.getFrequency().replace(" GHz", "") + " " +
                        item.getPolarization() + " " +
                        item.getSymbolRate().replace(" Msym/s", "") + "\n" +
                        item.getSatellite();
                break;
            case 1:
                downText = item.getFrequency().replace(" GHz", "") + " " +
                        item.getPolarization() + " " +
                        item.getSymbolRate().replace(" Msym/s", "");
                break;

            default:
                break;
        }
        chviewHolders.tvDownText.setText(downText);

        // SD counts only for TV services, while HD and UHD win whatever the service type. An SD
        // radio record therefore falls through to the radio icon, and anything unmatched gets the
        // television icon.
        if ("SD".equalsIgnoreCase(item.getAnalogueDigital()) && "TV"
                .equalsIgnoreCase(item.getServiceType())) {
            chviewHolders.ivLogo.setImageResource(R.mipmap.sd);
        } else if ("HD".equalsIgnoreCase(item.getAnalogueDigital())) {
            chviewHolders.ivLogo.setImageResource(R.mipmap.hd);

        } else if ("UHD".equalsIgnoreCase(item.getAnalogueDigital())) {
            chviewHolders.ivLogo.setImageResource(R.mipmap.uhd);

        } else if ("RADIO".equalsIgnoreCase(item.getServiceType())) {
            chviewHolders.ivLogo.setImageResource(R.mipmap.radio);

        } else {
            chviewHolders.ivLogo.setImageResource(R.mipmap.television);
        }

    }

    private void loadDataToKingOfSat(int newPosition, ChViewHolder chviewHolders) {
        K item = mModul.get(newPosition);

        String ch_name = item.getChannelName();
        ch_name = ch_name.replace("&amp;", "&");
        chviewHolders.tvUpText.setText(ch_name);

        // Throws ClassCastException unless the list holds KingOfSatModul records.
        KingOfSatModul kingOfSatModul = (KingOfSatModul) item;

        // A new CallMethod is made on every bind. The tuning values come from the record that
        // km.getFreq returns, not from the list item.
        CallMethod<KingOfSatModul> callMethod = new CallMethod<>();
        KingOfSatModul freq = callMethod.km.getFreq(kingOfSatModul);

        String downText = "";
        switch (mType) {
            case 0:
                downText = freq.getFrequency() + " " + freq.getPolarization() + " " +
                        freq.getSymbolRate() + " " + freq.getFEC() + "\n" +
                        freq.getSatellite();
                break;
            case 1:
                downText = freq.getFrequency() + " " + freq.getPolarization() + " " +
                        freq.getSymbolRate() + " " + freq.getFEC();
                break;
            default:
                break;

        }
        chviewHolders.tvDownText.setText(downText);

        // Each flag is true when the field holds at least one digit, so an empty field or one
        // without digits counts as absent. The video PID is tested first, then the audio PID, then
        // the service id.
        boolean num_sid = item.getSid().matches(".*[0-9].*");
        boolean num_vpid = item.getV_pid().matches(".*[0-9].*");
        boolean num_apid = item.getA_pid().matches(".*[0-9].*");

        // These ifs are not exclusive, so later matches override earlier ones: 3DTV wins over
        // Ultra HD, and an H.265 video PID gives UHD whatever the type. If no type matches, the
        // row keeps the television icon.
        if (num_vpid) {
            chviewHolders.ivLogo.setImageResource(R.mipmap.television);
            if ("".equalsIgnoreCase(item.getType()))
                chviewHolders.ivLogo.setImageResource(R.mipmap.sd);
            if ("High Definition".equalsIgnoreCase(item.getType()))
                chviewHolders.ivLogo.setImageResource(R.mipmap.hd);
            if ("Ultra HD".equalsIgnoreCase(item.getType()) ||
                    item.getV_pid().contains("H.265")) {
                chviewHolders.ivLogo.setImageResource(R.mipmap.uhd);
            }
            if (item.getType().contains("3DTV")) {
                chviewHolders.ivLogo.setImageResource(R.mipmap.uc3d);
            }
        } else if (num_apid) {
            // The audio PID is only reached without a numeric video PID: a record with numeric
            // audio gets the radio icon, and one with only a numeric service id gets the data
            // icon.
            chviewHolders.ivLogo.setImageResource(R.mipmap.radio);
        } else if (num_sid) {
            chviewHolders.ivLogo.setImageResource(R.mipmap.data);
        } else {
            chviewHolders.ivLogo.setImageResource(R.mipmap.television);
        }

    }

    private void loadDataToLyngSat(int newPosition, ChViewHolder chviewHolders) {
        K item = mModul.get(newPosition);

        String ch_name = item.getChannelName();
        ch_name = ch_name.replace("&amp;", "&");
        chviewHolders.tvUpText.setText(ch_name);

        // The list must hold LyngSatModul records, and the shown tuning values come from the
        // record that getFreq returns.
        LyngSatModul lyngSatModul = (LyngSatModul) item;
        LyngSatMethod lyngSatMethod = new LyngSatMethod();
        LyngSatModul freq = lyngSatMethod.getFreq(lyngSatModul);

        String downText = "";
        switch (mType) {
            case 0:
                downText = freq.getFrequency() + " " + freq.getPolarization() + " " +
                        freq.getSymbolRate() + " " + freq.getFEC() + "\n" +
                        freq.getSatellite();
                break;
            case 1:
                downText = freq.getFrequency() + " " + freq.getPolarization() + " " +
                        freq.getSymbolRate() + " " + freq.getFEC();
                break;
            default:
                break;
        }
        chviewHolders.tvDownText.setText(downText);

        // The radio check ignores case and runs before the type switch. Radio services therefore
        // always show the radio icon, whatever their type.
        if (item.getServiceType().equalsIgnoreCase("radio")) {
            chviewHolders.ivLogo.setImageResource(R.mipmap.radio);

        } else {
            // The type is matched exactly and with case, and any unlisted type falls to the
            // texture icon. A null type would throw, because switching on a null String does.
            switch (item.getType()) {
                case "Analog":
                    chviewHolders.ivLogo.setImageResource(R.mipmap.test);
                    break;
                case "HQ":
                    // "3D" is tested before "UHD" so a 3D UHD record shows the 3D icon. An HQ
                    // record with neither shows HD.
                    if (item.getResolution().contains("3D"))
                        chviewHolders.ivLogo.setImageResource(R.mipmap.uc3d);
                    else if (item.getResolution().contains("UHD"))
                        chviewHolders.ivLogo.setImageResource(R.mipmap.uhd);
                    else
                        chviewHolders.ivLogo.setImageResource(R.mipmap.hd);
                    break;
                case "ALL":
                    if (item.getResolution().contains("3D"))
                        chviewHolders.ivLogo.setImageResource(R.mipmap.uc3d);
                    else if (item.getResolution().contains("UHD"))
                        chviewHolders.ivLogo.setImageResource(R.mipmap.uhd);
                    else if (item.getResolution().contains("HD"))
                        chviewHolders.ivLogo.setImageResource(R.mipmap.hd);
                    else
                        chviewHolders.ivLogo.setImageResource(R.mipmap.sd);
                    break;
                case "SD":
                    chviewHolders.ivLogo.setImageResource(R.mipmap.sd);
                    break;
                case "Feed":
                    chviewHolders.ivLogo.setImageResource(R.mipmap.television);
                    break;
                case "Internet":
                    chviewHolders.ivLogo.setImageResource(R.mipmap.interactive);
                    break;
                default:
                    chviewHolders.ivLogo.setImageResource(R.mipmap.texture);
                    break;
            }
        }
    }

    private void loadDataToFlySat(int newPosition, ChViewHolder chviewHolders) {
        K item = mModul.get(newPosition);
        String ch_name = item.getChannelName();
        ch_name = ch_name.replace("&amp;", "&");
        chviewHolders.tvUpText.setText(ch_name);

        // The list must hold FlySatModul records, and the tuning values come from the record that
        // getFreq returns.
        FlySatModul flySatModul = (FlySatModul) item;
        FlySatMethod flySatMethod = new FlySatMethod();
        FlySatModul freq = flySatMethod.getFreq(flySatModul);

        String downText = "";
        switch (mType) {
            case 0:
                downText = freq.getFrequency() + " " + freq.getPolarization() + " " +
                        freq.getSymbolRate() + " " + freq.getFEC() + "\n" +
                        freq.getSatellite();
                break;
            case 1:
                downText = freq.getFrequency() + " " + freq.getPolarization() + " " +
                        freq.getSymbolRate() + " " + freq.getFEC();
                break;
            default:
                break;
        }
        chviewHolders.tvDownText.setText(downText);

        // A radio channel is recognised only by "-R-" inside its name, and this check runs before
        // any type test.
        if (item.getChannelName().contains("-R-")) {
            chviewHolders.ivLogo.setImageResource(R.mipmap.radio);
        } else {
            switch (item.getType()) {
                case "Data":
                    chviewHolders.ivLogo.setImageResource(R.mipmap.data);
                    break;
                case "Feed":
                    chviewHolders.ivLogo.setImageResource(R.mipmap.television);
                    break;
                case "Test":
                    chviewHolders.ivLogo.setImageResource(R.mipmap.test);
                    break;
                case "Null":
                    chviewHolders.ivLogo.setImageResource(R.mipmap.texture);
                    break;
                default:
                    // Types other than Data, Feed, Test and Null, matched exactly, are treated as
                    // TV and get a resolution-based icon.
                    flysat_tv_res(item, chviewHolders);
                    break;
            }
        }

    }

    /**
     * The resolution is tested first and type2 only after it. Within each field the order matters
     * because "UHD" contains "HD": resolution "UHD" gives the UHD icon, "HD" the HD icon, and
     * "HEVC" counts as UHD. An empty resolution with type2 "MPEG-2" gives the SD icon.
     */
    private void flysat_tv_res(K item, ChViewHolder chviewHolders) {
        if (item.getResolution().contains("3D")) {
            chviewHolders.ivLogo.setImageResource(R.mipmap.uc3d);
        } else if (item.getResolution().contains("UHD") || item.getResolution().contains("HEVC")) {
            chviewHolders.ivLogo.setImageResource(R.mipmap.uhd);
        } else if (item.getResolution().contains("HD") || item.getResolution().contains("MPEG-4")) {
            chviewHolders.ivLogo.setImageResource(R.mipmap.hd);
        } else if (item.getType2().contains("HD/UHD")) {
            chviewHolders.ivLogo.setImageResource(R.mipmap.hq);
        } else if (item.getType2().contains("SD") || item.getType2().contains("MPEG-2")) {
            chviewHolders.ivLogo.setImageResource(R.mipmap.sd);
        } else if (item.getType2().contains("HEVC")) {
            chviewHolders.ivLogo.setImageResource(R.mipmap.uhd);
        } else if (item.getType2().contains("MPEG-4")) {
            chviewHolders.ivLogo.setImageResource(R.mipmap.hd);
        } else {
            chviewHolders.ivLogo.setImageResource(R.mipmap.texture);
        }
    }

    /**
     * Holds the TemplateView found inside the ad card, which onBindViewHolder hands to admob with
     * the row view.
     */
    public static class NativeViewHolder extends RecyclerView.ViewHolder {
        private TemplateView templateView;

        NativeViewHolder(View view) {
            super(view);
            CardView cardView = view.findViewById(R.id.cardview);
            templateView = cardView.findViewById(R.id.my_template);
        }

    }

}
