/*
 * Lets the user create a personal appointment or edit an existing one, working on the Appointment
 * passed in through the fragment arguments. onCreate decides between create and update from
 * whether the appointment has an id, and copies its start and end into startDate and endDate. The
 * two date text views open reusable date-time dialogs; onDateTimeSelected writes each pick back
 * into those fields, and the dialogs read them again as bounds. Save copies the form into the
 * appointment, converts it and sends it to the web-service facade. The callback then finishes the
 * activity with the appointment as its result, or shows the error.
 */
package com.elsazo.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.elsazo.mobile.cache.WsCache;
import com.elsazo.mobile.convert.AppointmentModelConvert;
import com.elsazo.mobile.model.Practice;
import com.elsazo.mobile.model.app.Appointment;
import com.elsazo.mobile.model.ws.AppointmentCreateViewModel;
import com.elsazo.mobile.model.ws.OperationResultWs;
import com.elsazo.mobile.tasks.CallbackTask;
import com.elsazo.mobile.tasks.FachadaWs;
import com.elsazo.mobile.util.DateTextUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class PersonalApptFragment extends AbstractElsazoFragment implements DateTimeDialogFragment.DateTimeListener {

  /**
   * Set once in onCreate and read by onCreateView and saveEdit; it decides between filling the
   * form and calling create or update.
   */
  private State state;

  private ArrayAdapter<Practice> practicesAdapter;
  private Spinner practice;
  private TextView start;
  private TextView end;
  private EditText title;

  private DateTimeDialogFragment startDialog;
  private DateTimeDialogFragment endDialog;

  private Appointment appt;
  /**
   * The chosen times are kept here, apart from appt, until saveEdit copies them in; both dialogs
   * also read them to set their bounds.
   */
  private Date startDate;
  private Date endDate;

  private static enum State {
    NEW,
    EDIT
  }

  /**
   * The appointment is held in the arguments Bundle, so a fragment recreated after rotation or a
   * process restore gets it back. It must be non-null, because onCreate reads it at once.
   */
  public static PersonalApptFragment newInstance(Appointment appt) {
    PersonalApptFragment frag = new PersonalApptFragment();
    Bundle args = new Bundle();
    args.putSerializable("Appointment.Extra", appt);
    frag.setArguments(args);
    return frag;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    appt = (Appointment) getArguments().getSerializable("Appointment.Extra");

    // A null id means the appointment has not been stored yet, so saving creates it; any id means
    // saving updates it.
    if (appt.getId() == null) {
      state = State.NEW;
    } else {
      state = State.EDIT;
    }

    startDate = appt.getFrom();
    endDate = appt.getTo();

    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_personal_appt, container, false);

    practice = (Spinner) v.findViewById(R.id.personal_appt_practice);
    start = (TextView) v.findViewById(R.id.personal_appt_start);
    end = (TextView) v.findViewById(R.id.personal_appt_end);
    title = (EditText) v.findViewById(R.id.personal_appt_title);

    start.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        getStartDialog().show(getFragmentManager(), "startDialog");
      }
    });

    end.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        getEndDialog().show(getFragmentManager(), "endDialog");
      }
    });

    setupActionBar();

    // The spinner shows the cached personal calendars in cache order, so a spinner position equals
    // the index in that list, which the selection below relies on.
    practicesAdapter =
        new ArrayAdapter<Practice>(getActivity(), R.layout.spinner_item, WsCache.getInstance()
            .getPersonalCalendars());

    practice.setAdapter(practicesAdapter);

    if (state == State.EDIT) {
      if (appt.getCalendarId() != null) {
        // The loop does not stop at the first match, so if several calendars share the id the last
        // one is selected; with no match the spinner stays on its first item.
        for (Practice p : WsCache.getInstance().getPersonalCalendars()) {
          if (p.getId().equals(appt.getCalendarId())) {
            practice.setSelection(WsCache.getInstance().getPersonalCalendars().indexOf(p));
          }
        }
      }

      // Start and end may be null even when editing; the text views then keep the text from the
      // layout.
      if (startDate != null)
        start.setText(DateTextUtil.getShortDateTime(startDate));

      if (endDate != null)
        end.setText(DateTextUtil.getShortDateTime(endDate));

      title.setText(appt.getTitle());
    }

    return v;
  }

  // ================
  // Action Bar
  // ================

  private void setupActionBar() {
    // The bar hides home and title while the custom Save/Cancel view is shown.
    ((AbstractElsazoActivity) getActivity()).showSaveCancelActionBar(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        saveEdit();
      }
    }, new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        cancelEdit();
      }
    });
  }

  // ================
  // Salva o evento pessoal
  // ================

  private void saveEdit() {

    // The form is written into the same appt object that the success callback returns in the
    // result Intent.
    Practice p = (Practice) practice.getSelectedItem();

    appt.setCalendarId(p.getId());
    appt.setFrom(startDate);
    appt.setTo(endDate);
    appt.setTitle(title.getText().toString());
    appt.setAppointmentType(0);

    AppointmentModelConvert conv = new AppointmentModelConvert();

    CallbackTask<OperationResultWs> editCallback = new CallbackTask<OperationResultWs>() {

      @Override
      public void terminado(OperationResultWs object) {
        // A reply that arrives after the fragment has left its activity is dropped, working dialog
        // included.
        if (getActivity() == null) {
          return;
        }

        hideWorkingDialog();

        // On success the appointment goes back under the same key newInstance uses. On failure the
        // server message is shown, or a generic saving error when there is no reply, and the
        // screen stays open so the user can try again.
        if (object != null && object.isOperationSuccess()) {
          Intent data = new Intent();

          data.putExtra("Appointment.Extra", appt);

          getActivity().setResult(Activity.RESULT_OK, data);
          getActivity().finish();

          Toast.makeText(getActivity(), object.getOperationMessage(), Toast.LENGTH_LONG).show();
        } else {
          Toast.makeText(
              getActivity(),
              object != null ? object.getOperationMessage() : getString(R.string.saving_error),
              Toast.LENGTH_LONG).show();
        }
      }
    };

    showWorkingDialog(getString(R.string.saving));

    // Both branches convert the appointment the same way; only the facade call differs.
    switch (state) {
      case NEW:
        AppointmentCreateViewModel createModel = conv.convertPersonal(appt);
        FachadaWs.getInstance().createAppointment(editCallback, createModel);
        break;

      case EDIT:
        AppointmentCreateViewModel updateModel = conv.convertPersonal(appt);
        FachadaWs.getInstance().updateAppointment(editCallback, updateModel);
        break;

      default:
        break;

    }
  }

  private void cancelEdit() {
    if (getActivity() == null) {
      return;
    }

    getActivity().setResult(Activity.RESULT_CANCELED);
    getActivity().finish();
  }

  // ================
  // Dialogs
  // ================

  public DateTimeDialogFragment getStartDialog() {
    // Each dialog is made once and reused, but its bounds and date are set again on every open so
    // they follow the latest picks. The earliest start is fixed to the moment the dialog is first
    // made.
    if (startDialog == null) {
      startDialog = DateTimeDialogFragment.newInstance(this);
      startDialog.setMinDate(new Date());
    }

    // A start later than the chosen end can't be picked; with an end of 15:00, 15:30 is out of
    // range.
    if (endDate != null) {
      startDialog.setMaxDate(endDate);
    }

    if (startDate != null) {
      startDialog.setDate(startDate);
    }

    return startDialog;
  }

  public DateTimeDialogFragment getEndDialog() {
    if (endDialog == null) {
      endDialog = DateTimeDialogFragment.newInstance(this);
    }

    // The end dialog can't go before the chosen start.
    if (startDate != null) {
      endDialog.setMinDate(startDate);
    }

    if (endDate != null) {
      endDialog.setDate(endDate);
    }

    return endDialog;
  }

  @Override
  public void onDateTimeSelected(DateTimeDialogFragment dialog, Date date) {
    // Both dialogs report to this fragment, so an identity check tells which one answered.
    if (dialog == startDialog) {
      startDate = date;
      start.setText(DateTextUtil.getShortDateTime(date));

      // An end is derived only when none exists yet: a start of 14:00 gives an end of 14:30. An
      // end that is already set is kept.
      if (endDate == null) {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT"));
        c.setTime(startDate);
        c.add(Calendar.MINUTE, 30);
        endDate = c.getTime();
      }
    } else if (dialog == endDialog) {
      endDate = date;
      end.setText(DateTextUtil.getShortDateTime(date));
    }
  }
}
