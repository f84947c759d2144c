package com.elsazo.mobile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elsazo.mobile.notification.Notification;
import com.elsazo.mobile.notification.NotificationCallback;
import com.elsazo.mobile.notification.NotificationCenter;
import com.elsazo.mobile.util.DateTextUtil;

import java.util.Date;
import java.util.List;

/**
 * The latest notifications of the signed-in user.
 */
public class NotificationsFragment extends AbstractElsazoListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        getActivity().getActionBar().setTitle(R.string.title_notifications);
        NotificationCenter.getInstance().fetch(0, 20, new NotificationCallback() {
            @Override
            public void terminado(final List<Notification> notifications) {
                final Activity activity = getActivity();
                if (activity == null || notifications == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            setListAdapter(new NotificationsAdapter(activity, notifications));
                        }
                    }
                });
            }
        });
    }

    /** The planner's items do nothing here, so they are hidden as at home. */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        for (int itemId : new int[] {R.id.action_new_appt, R.id.action_go_to_today, R.id.action_filter_results}) {
            menu.removeItem(itemId);
        }
    }

    private static class NotificationsAdapter extends ArrayAdapter<Notification> {

        NotificationsAdapter(Context context, List<Notification> notifications) {
            super(context, R.layout.list_item_notification, notifications);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.list_item_notification, parent, false);
            Notification n = getItem(position);
            // Created has the form "/Date(<13-digit millis>)/"
            Date created = new Date(Long.parseLong(n.getCreated().substring(6, 19)));
            ((TextView) row.findViewById(R.id.notifications_patient)).setText(n.getAppointment().getPatientFullName());
            ((TextView) row.findViewById(R.id.notifications_time)).setText(DateTextUtil.getShortDateTime(created));
            ((TextView) row.findViewById(R.id.notifications_text)).setText(n.getMessage());
            return row;
        }
    }
}
