/*
 * Puts a floating action button on screen and picks what a click does from an integer index. A
 * click can open a link in WebViewActivity or an outside browser, write a stored text to a file,
 * swap the activity's main frame for another screen, or open a transponder sorting dialog. The
 * factories put the index, icon name and visibility in the arguments Bundle and set any extra data
 * straight on the new instance's fields. onCreate reads the Bundle, and onViewCreated sets the
 * icon and installs the click handler. Links, the tab bar and the action bar are read from
 * MoveData's static fields at click time.
 */
package com.mg.eutelsatfrequencylist.ChildFragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mg.eutelsatfrequencylist.Activity.WebViewActivity;
import com.mg.eutelsatfrequencylist.Ayarlar.EutelsatSettingsCategory;
import com.mg.eutelsatfrequencylist.Ayarlar.WebSettingsFragment;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.CallMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.EncapsulateFieldsMethods;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.R;
import com.mg.eutelsatfrequencylist.SubFragment.KingOfSatFragment;
import com.mg.eutelsatfrequencylist.TabFragment.AboutFragment;
import com.mg.eutelsatfrequencylist.TabFragment.EutelsatFragment;
import com.mg.eutelsatfrequencylist.TabFragment.SettingsFragment;
import com.mg.eutelsatfrequencylist.TabFragment.WebsitesFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The factories below are instance methods, so a caller needs an existing instance to reach them.
 * Each one returns a separate new fragment and leaves the caller's fields alone.
 */
public class FabButtonFragment<T extends EncapsulateFieldsMethods> extends Fragment {

    /**
     * Chooses the click action: 88, 99, 77, 11 and 1 or 3 to 9. Any other value, such as 2, makes
     * a click do nothing.
     */
    private int inIndex;
    /**
     * Must not be null, since onViewCreated calls equals on it. A name other than the four it
     * checks keeps the image set by the layout.
     */
    private String inIcon;
    private boolean inVisible;
    /**
     * Set by the factories on the new instance rather than stored in the Bundle (the saved page of
     * index 11 is too large for it); the instance is retained across a configuration change.
     */
    private ArrayList inArrayList;
    /**
     * Set only by the first newInstance overload and read only by case 7.
     */
    private EditText inEditText;
    private boolean inAddFEC;
    /**
     * Set only by newDownloadInstance and read only by downFile.
     */
    private String inFileName, inFileContent;

    private FloatingActionButton floatingActionButton;


    /**
     * Taken from the activity, not from getChildFragmentManager, so replacing R.id.main_frame
     * swaps a screen in the host activity.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;


    /**
     * Only index 7 uses the list, EditText and add-FEC flag passed here.
     */
    public FabButtonFragment newInstance(int inIndex, String inIcon, ArrayList arrayList, EditText editText, boolean addFEC) {
        FabButtonFragment<T> fbf = new FabButtonFragment<>();
        Bundle fbundle = new Bundle();
        fbundle.putInt("inIndex", inIndex);
        fbundle.putString("inIcon", inIcon);
        fbundle.putBoolean("inVisible", true);
        // These assignments go on the new fragment's fields, not in its Bundle.
        fbf.inAddFEC = addFEC;
        fbf.inArrayList = arrayList;
        fbf.inEditText = editText;
        fbf.setArguments(fbundle);
        return fbf;
    }

    /**
     * Leaves the list, EditText, flag and texts unset.
     */
    public FabButtonFragment newInstance(int inIndex, String inIcon) {
        FabButtonFragment<T> fbf = new FabButtonFragment<>();
        Bundle fbundle = new Bundle();
        fbundle.putInt("inIndex", inIndex);
        fbundle.putString("inIcon", inIcon);
        fbundle.putBoolean("inVisible", true);
        fbf.setArguments(fbundle);
        return fbf;
    }

    /**
     * The only factory that can hide the button. The file name and content are saved by index 11.
     */
    public Fragment newDownloadInstance(int inIndex, String inIcon, String fileName, String fileContent, boolean inVisible) {
        FabButtonFragment<T> fbf = new FabButtonFragment<>();
        Bundle fbundle = new Bundle();
        fbundle.putInt("inIndex", inIndex);
        fbundle.putString("inIcon", inIcon);
        fbundle.putBoolean("inVisible", inVisible);
        fbf.inFileName = fileName;
        fbf.inFileContent = fileContent;
        fbf.setArguments(fbundle);
        return fbf;

    }

    /**
     * The framework uses this constructor to recreate the fragment. It restores only the arguments
     * Bundle; after a configuration change the retained instance keeps its fields.
     */
    public FabButtonFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        // getArguments() is null unless a factory or setArguments supplied the Bundle, so creating
        // this fragment with the bare constructor throws here.
        inIndex = getArguments().getInt("inIndex");
        inIcon = getArguments().getString("inIcon");
        inVisible = getArguments().getBoolean("inVisible");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fab_button, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        floatingActionButton = view.findViewById(R.id.fab_button);
        // When hidden, GONE is the final state, so the button also takes no layout space.
        if (inVisible) floatingActionButton.setVisibility(View.VISIBLE);///visible
        else {
            floatingActionButton.setVisibility(View.INVISIBLE);///invisible
            floatingActionButton.setVisibility(View.GONE);///yok et
        }
        if (inIcon.equals("send")) floatingActionButton.setImageResource(R.mipmap.plane_send);
        if (inIcon.equals("undo")) floatingActionButton.setImageResource(R.mipmap.undo);
        if (inIcon.equals("menu")) floatingActionButton.setImageResource(R.mipmap.menu);
        if (inIcon.equals("download")) floatingActionButton.setImageResource(R.mipmap.download);


        // Fetched once per view and reused by every click.
        fragmentManager = getActivity().getSupportFragmentManager();


        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A transaction is committed once, so each click begins its own.
                fragmentTransaction = fragmentManager.beginTransaction();

                // Each branch that opens a screen first resets the action bar title to the app
                // name, then replaces the main frame without addToBackStack, so Back does not
                // return to the previous screen.
                switch (inIndex) {

                    case 88://multi tab webpage
                        // Opens the link whose index is the selected tab's position, so
                        // MoveData.link needs an entry for every tab.
                        goToMultiTabWebPage();
                        break;

                    case 99://single tab webpage
                        goToSingleTabWebPage();
                        break;

                    case 77://open in web browser
                        goToWebBorwser();
                        break;

                    case 11://webpageden dosyayi  indirme
                        downFile();
                        break;

                    case 1://search to EutelsatFragment
                        MoveData.actionBar.setTitle(getString(R.string.app_name));
                        fragmentTransaction.replace(R.id.main_frame, new EutelsatFragment()).commit();
                        break;

                    case 3://search to KingOfSatFragment(Freq & Ch)
                        MoveData.actionBar.setTitle(getString(R.string.app_name));
                        fragmentTransaction.replace(R.id.main_frame, new KingOfSatFragment()).commit();
                        break;

                    case 4://about
                        MoveData.actionBar.setTitle(getString(R.string.app_name));
                        fragmentTransaction.replace(R.id.main_frame, new AboutFragment()).commit();
                        break;

                    case 5://Settings
                        MoveData.actionBar.setTitle(getString(R.string.app_name));
                        fragmentTransaction.replace(R.id.main_frame, new SettingsFragment()).commit();
                        break;

                    case 6://Eutelsat Settings
                        MoveData.actionBar.setTitle(getString(R.string.app_name));
                        fragmentTransaction.replace(R.id.main_frame, new EutelsatSettingsCategory()).commit();
                        break;

                    case 7://TP Sorting
                        // Uses the list, EditText and flag that newInstance gave this fragment.
                        new CallMethod<>().tpSortingDialog(getContext(), inArrayList, inEditText, inAddFEC);
                        break;

                    case 8://web settings
                        MoveData.actionBar.setTitle(getString(R.string.app_name));
                        fragmentTransaction.replace(R.id.main_frame, new WebSettingsFragment()).commit();
                        break;

                    case 9://websites
                        MoveData.actionBar.setTitle(getString(R.string.app_name));
                        fragmentTransaction.replace(R.id.main_frame, new WebsitesFragment()).commit();
                        break;
                }

            }
        });


    }

    /**
     * Writes inFileContent to a file named inFileName in the folder from getFilePath and shows a
     * toast with the name and the result. Only an IOException is caught, and it gets the error
     * toast.
     */
    private void downFile() {
        try {
            CallMethod callMethod = new CallMethod<>();
            // The file name is appended directly to getFilePath's result.
            File out = new File(callMethod.getFilePath(getContext()) + inFileName);
            callMethod.fileWrite(inFileContent, out);
            callMethod.sam.showToastMessage(inFileName + " => " + getString(R.string.adc_ok), getContext());
        } catch (IOException e) {
            e.printStackTrace();
            new CallMethod<>().sam.showToastMessage(inFileName + " => " + getString(R.string.send_select_app_error), getContext());
        }
    }

    private void goToWebBorwser() {
        // Opens MoveData.link[0] in whatever app handles ACTION_VIEW for that URI.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MoveData.link[0]));
        startActivity(intent);
    }

    private void goToMultiTabWebPage() {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", MoveData.link[MoveData.tabLayout.getSelectedTabPosition()]);
        intent.putExtras(bundle);
        startActivity(intent);
        // The interstitial is requested after the web page activity has been started.
        new CallMethod<>().interstitialAd(getActivity());
    }

    private void goToSingleTabWebPage() {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", MoveData.link[0]);
        intent.putExtras(bundle);
        startActivity(intent);
        new CallMethod<>().interstitialAd(getActivity());
    }

}
