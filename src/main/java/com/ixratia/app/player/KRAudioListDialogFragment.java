/*
 * Shows the player's audio list in a dialog anchored to the bottom of the screen. It highlights
 * the row whose id matches KRAudioPlayer.getAudioId() and opens an audio when a row is tapped. The
 * fragment registers with the default EventBus in onCreate and unregisters in onDestroy. Between
 * those calls, an UPDATE_DIALOG_AUDIO_LIST event makes the adapter redraw its rows on the main
 * thread. onCreateView builds the adapter from KRAudioPlayer.getAudioList(), and show() adds the
 * fragment with a commit that tolerates state loss.
 */
package com.ixratia.app.player;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.player.model.Audio;
import com.ixratia.app.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KRAudioListDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener {
    private AudioListAdapter adapter;

    public static KRAudioListDialogFragment instance() {
        return new KRAudioListDialogFragment();
    }

    @Override
    public void onActivityCreated(Bundle saveInstanceState) {
        // The window settings are applied here, once the dialog exists, to pin it to the bottom
        // edge at full width with height following its content.
        super.onActivityCreated(saveInstanceState);
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            window.setBackgroundDrawableResource(R.drawable.bg_dialog_bottom_dark);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setStyle must come before super.onCreateDialog, which builds the Dialog with the theme
        // setStyle stored; calling it afterwards would not affect this dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audio_list, container, false);
        ListView listView = (ListView) view.findViewById(R.id.list);
        // Stays at the first row when the list is short or the playing id is not found.
        int selection = 0;
        List<Audio> list = KRAudioPlayer.getAudioList();
        if (list == null) {
            list = new ArrayList<>();
        }
        int length = list.size();
        // only scroll to the playing item when the list is longer than a screen
        if (length > 5) {
            for (int i = 0; i < length; i++) {
                if (list.get(i).getId() == KRAudioPlayer.getAudioId()) {
                    selection = i;
                    break;
                }
            }
        }
        // The adapter keeps the list object it is given rather than a copy, so
        // notifyDataSetChanged shows only changes made to that same list.
        adapter = new AudioListAdapter(list);
        listView.setAdapter(adapter);
        listView.setSelection(selection);
        listView.setOnItemClickListener(this);
        // dismissAllowingStateLoss avoids an exception if the close tap lands after the host has
        // saved its state.
        view.findViewById(R.id.close).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent e) {
        // Other event codes are ignored. A refresh reruns getView, which reads the playing id
        // again for the highlight.
        if (e.MessageEventCode == MessageEventCode.UPDATE_DIALOG_AUDIO_LIST) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // id comes from getItemId, which returns the audio's id, so openAudio receives an audio id
        // and not a row position.
        KRAudioPlayer.openAudio(id);
    }

    public void show(FragmentManager fm) {
        // Uses a tagged add with commitAllowingStateLoss, so showing after the host has saved its
        // state does not throw, but the fragment may then not be restored.
        fm.beginTransaction().add(this, KRAudioListDialogFragment.class.getName()).commitAllowingStateLoss();
    }

    private static class AudioListAdapter extends BaseAdapter {
        private List<Audio> audios;

        AudioListAdapter(List<Audio> audios) {
            this.audios = audios;
        }

        @Override
        public int getCount() {
            return audios.size();
        }

        @Override
        public Object getItem(int position) {
            return audios.get(position);
        }

        @Override
        public long getItemId(int position) {
            return audios.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            ViewHolder holder;
            // Rows are recycled: a new row is inflated and its ViewHolder stored as the tag only
            // when there is no view to reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_audio_list, null);
                holder = new ViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.title);
                holder.descView = (TextView) convertView.findViewById(R.id.desc);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Audio audio = audios.get(position);
            holder.titleView.setText(audio.getTitle());
            // The activated state is set on every call, so a recycled row never carries over a
            // stale highlight from another position.
            holder.titleView.setActivated(audio.getId() == KRAudioPlayer.getAudioId());
            // Desc text is the duration and size when both are nonzero, the size alone when
            // duration is 0, the duration alone when size is 0, and empty when both are 0. When
            // the size follows a duration, it is wrapped in the audio_column_desc_prefix string.
            StringBuilder builder = new StringBuilder();
            long duration = audio.getDuration();
            if (duration != 0) {
                builder.append(FormatUtils.stringForTime(duration));
            }
            long fileSize = audio.getFileSize();
            if (fileSize != 0) {
                String size = FormatUtils.getCapacity(fileSize);
                if (builder.length() > 0) {
                    builder.append(context.getString(R.string.audio_column_desc_prefix, size));
                } else {
                    builder.append(size);
                }
            }
            holder.descView.setText(builder.toString());
            return convertView;
        }
    }

    private static class ViewHolder {
        TextView titleView;
        TextView descView;
    }
}
