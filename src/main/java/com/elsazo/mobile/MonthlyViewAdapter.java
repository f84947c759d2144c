/*
 * Adapts a list of DaySummary items to a month grid whose first seven cells are weekday initials
 * and whose other cells show a day number and an appointments/unconfirmed count. The constructor
 * picks the initials array from the week start day that MonthDisplayHelper reports for the given
 * year and month. Cells are recycled, so each call sets again the background and visibilities a
 * reused cell may carry.
 */
package com.elsazo.mobile;

import android.content.Context;
import android.util.MonthDisplayHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsazo.mobile.model.DaySummary;
import com.elsazo.mobile.util.DateTextUtil;

import java.util.Calendar;
import java.util.List;

public class MonthlyViewAdapter extends ArrayAdapter<DaySummary> {
    
    /**
     * Header texts indexed by positions 0 to 6, so the chosen array needs at least seven entries.
     */
    private String[] weekDaysInitials;

    public MonthlyViewAdapter(Context context, List<DaySummary> data, int year, int month) {
        super(context, R.layout.grid_calendar_day, data);
        MonthDisplayHelper helper = new MonthDisplayHelper(year, month);
        if (helper.getWeekStartDay() == Calendar.SUNDAY) {
            weekDaysInitials = getContext().getResources().getStringArray(R.array.week_days_initials_sunday);
        } else {
            weekDaysInitials = getContext().getResources().getStringArray(R.array.week_days_initials_monday);
        }
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RelativeLayout rowView = (RelativeLayout) convertView;
        
        if (rowView == null) {
            LayoutInflater inflater = 
                    (LayoutInflater)getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = (RelativeLayout) inflater.inflate(R.layout.grid_calendar_day,
                    parent,
                    false);
        }
        
        TextView number = (TextView) rowView.findViewById(R.id.calendar_day_number);
        TextView value = (TextView) rowView.findViewById(R.id.calendar_day_value);
        // A recycled cell drops the background of the day it showed; headers and empty cells have none.
        rowView.setBackgroundResource(0);
        
        // The item count comes from the data list, so its first seven items stand in for the
        // header row and are never read.
        if (position >= 0 && position <= 6) {
            String initial = weekDaysInitials[position];
            value.setText(initial);
            value.setVisibility(View.VISIBLE);
            number.setVisibility(View.INVISIBLE);
        } else {
            DaySummary ds = getItem(position);
            // A summary with no date renders as a blank cell with no background.
            if (ds.getDate() != null) {
            	Calendar c = DateTextUtil.getCalendar();
            	c.setTime(ds.getDate());
	
	            number.setText(c.get(Calendar.DAY_OF_MONTH) + "");
	            number.setVisibility(View.VISIBLE);
	            
	            Calendar hoy = DateTextUtil.getCalendar();
            
	            // Comparing year, month and day fields ignores time of day, so any moment of today
	            // marks the cell as today.
	            if (hoy.get(Calendar.YEAR) == c.get(Calendar.YEAR)
	            		&& hoy.get(Calendar.MONTH) == c.get(Calendar.MONTH)
	            		&& hoy.get(Calendar.DAY_OF_MONTH) == c.get(Calendar.DAY_OF_MONTH)) {
	            	rowView.setBackgroundResource(R.drawable.calendar_cell_today);
	            } else {
	            	rowView.setBackgroundResource(R.drawable.calendar_cell);
	            }
	            
	            // A negative count hides the value, while zero still shows; for example 3
	            // appointments with 1 unconfirmed show "3/1" and none show "0/0".
	            if (ds.getAppointments() >= 0) {
	            	value.setText(ds.getAppointments()+"/"+ds.getUnconfirmed());
		            value.setVisibility(View.VISIBLE);
	            } else {
	            	value.setVisibility(View.INVISIBLE);
	            }
            } else {
            	number.setVisibility(View.INVISIBLE);
	            value.setVisibility(View.INVISIBLE);
            }
        }
        
        return rowView;
    }

}
