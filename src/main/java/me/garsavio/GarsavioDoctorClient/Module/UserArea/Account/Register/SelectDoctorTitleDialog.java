/*
 * Shows a untitled dialog, anchored to the bottom, that lists four fixed doctor titles. Taps go to
 * DoctorTitleItemClickListener, which is built with this dialog. onItemClick is empty here, so
 * picking a title does nothing unless a subclass overrides it.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.common.login.DoctorTitleChooseActivity.DoctorTitleAdapter;
import me.garsavio.GarsavioDoctorClient.common.login.DoctorTitleItemClickListener;

public class SelectDoctorTitleDialog extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog exists, for the no-title flag to
        // take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.cyDialogTheme_Fix);
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The window is reached in onCreateView, where getDialog is already created. Its width
        // fills the screen and its height wraps the list.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // It is inflated with no parent, so the list's own root layout params are dropped and the
        // window layout above sets its size.
        ListView listView = (ListView)inflater.inflate(R.layout.simple_listview, null);
        // The list shows the titles in this array order.
        String[] value = { "住院医师", "主治医师", "副主任医师", "主任医师" };
        listView.setAdapter(new DoctorTitleAdapter(inflater.getContext(), value));
        listView.setOnItemClickListener(new DoctorTitleItemClickListener(this));

        return listView;
    }

    public void onItemClick(String title) {}
}
