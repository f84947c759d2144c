/*
 * Lets the user pick a practice, a specialty and a reason of visit, writes the chosen ids into the
 * shared Filter singleton and closes the hosting activity. Creating the view installs a custom
 * action bar with done and clear actions, shows a working dialog and asks FachadaWs for the
 * options. terminado receives them, fills the practice and specialty spinners and re-selects any
 * ids the filter already holds. Choosing a specialty rebuilds the reason spinner from that
 * specialty's own reasons, so reasons always follow the specialty selection. Every spinner list
 * starts with a placeholder entry that has only a name set.
 */
package com.elsazo.mobile;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.elsazo.mobile.model.FilterOptionsDto;
import com.elsazo.mobile.model.Practice;
import com.elsazo.mobile.model.ReasonOfVisit;
import com.elsazo.mobile.model.Specialty;
import com.elsazo.mobile.tasks.CallbackTask;
import com.elsazo.mobile.tasks.FachadaWs;

import java.util.ArrayList;
import java.util.List;

public class FilterFragment extends Fragment implements CallbackTask<FilterOptionsDto>, OnItemSelectedListener {

	/**
	 * These view fields are reassigned on every onCreateView, while the adapters are rebuilt each
	 * time options or a specialty arrive.
	 */
	private Spinner practicesSpinner;
	private Spinner specialtiesSpinner;
	private Spinner reasonsSpinner;

	private SpinnerAdapter practicesAdapter;
	private SpinnerAdapter specialtiesAdapter;
	private SpinnerAdapter reasonsAdapter;

	private View customActionBarView;

    public FilterFragment() {
        // The instance survives activity re-creation, but onCreateView still runs again and sends
        // a fresh options request.
        setRetainInstance(true);
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        
        final View rootView = 
            inflater.inflate(R.layout.fragment_filter, container, false);
        
        this.practicesSpinner = (Spinner)rootView.findViewById(R.id.filter_calendar_spinner);
        this.specialtiesSpinner = (Spinner)rootView.findViewById(R.id.filter_specialty_spinner);
        this.reasonsSpinner = (Spinner)rootView.findViewById(R.id.filter_reason_spinner);

        // Only the specialty spinner gets a listener because its selection decides the reason
        // list; practice and reason are read only when saving.
        specialtiesSpinner.setOnItemSelectedListener(this);
        
        // Inflated without a parent because the action bar becomes its parent through
        // setCustomView below.
        this.customActionBarView = inflater.inflate(R.layout.actionbar_done, null);
        
        this.customActionBarView.findViewById(R.id.actionbar_done_text).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                saveFilter();
            }
        });
       
        this.customActionBarView.findViewById(R.id.actionbar_clear_text).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                clearFilter();
            }
        });
        
        final ActionBar actionBar = getActivity().getActionBar();

        // The mask covers home, title and custom, and the value sets only custom, so home and
        // title are switched off and the done/clear bar is all that shows.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM,
                ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE
                | ActionBar.DISPLAY_SHOW_CUSTOM);

        actionBar.setCustomView(this.customActionBarView);
        
        // The host must be an AbstractElsazoActivity; the dialog shown here is hidden in terminado
        // once the reply arrives.
        AbstractElsazoActivity fa = (AbstractElsazoActivity)getActivity();
        fa.showWorkingDialog(getString(R.string.loading));
        FachadaWs.getInstance().getFilterOptions(this);
        
      return rootView;
    }

    @Override
    public void terminado(FilterOptionsDto object) {
        // isAdded guards against a reply that arrives after the fragment left its activity, when
        // getActivity would be null.
        if (isAdded()) {
            ((AbstractElsazoActivity)getActivity()).hideWorkingDialog();
        }
        // With a null reply the spinners keep no adapter, so a later save reads null selections
        // and stores null ids.
        if (object != null && isAdded()) {
            List<Practice> practices = object.getPractices();
            List<Practice> practiceOptions = new ArrayList<>();
            // The placeholder sits at index 0, which is the spinner's default selection, so an
            // untouched spinner means no practice filter.
            Practice nullPractice = new Practice();
            nullPractice.setName(getString(R.string.filter_null_practice));
            practiceOptions.add(nullPractice);
            // addAll throws on a null list, so the reply must carry a practice list, even an empty
            // one.
            practiceOptions.addAll(practices);
            
            this.practicesAdapter = new ArrayAdapter<Practice>(
                    getActivity(),
                    R.layout.spinner_item,
                    practiceOptions);
            practicesSpinner.setAdapter(practicesAdapter);
            

            
            List<Specialty> specialties = object.getSpecialties();
            List<Specialty> specialtyOptions = new ArrayList<>();
            Specialty nullSpecialty = new Specialty();
            nullSpecialty.setSpecialtyName(getString(R.string.filter_null_specialty));
            specialtyOptions.add(nullSpecialty);
            specialtyOptions.addAll(specialties);
            
            this.specialtiesAdapter = new ArrayAdapter<Specialty>(
                    getActivity(),
                    R.layout.spinner_item,
                    specialtyOptions);
            specialtiesSpinner.setAdapter(specialtiesAdapter);
            
       
            final Filter filter = Filter.getInstance();
            
            // Restores the saved practice by id; entries whose id is null are skipped. Example:
            // saved id 7 matching the second real practice selects index 2, since the placeholder
            // holds index 0.
            if (filter.getPracticeId() != null){
                for (Practice p : practiceOptions) {
                    if (p.getId() != null && p.getId().equals(filter.getPracticeId())) {
                        practicesSpinner.setSelection(practiceOptions.indexOf(p));
                    }
                }
            }
            
            if (filter.getSpecialtyId() != null){
                for (Specialty p : specialtyOptions) {
                    if (p.getSpecialtyId() != null && p.getSpecialtyId().equals(filter.getSpecialtyId())) {
                        // Changing the selection makes the spinner call onItemSelected, which
                        // rebuilds the reasons for that specialty and restores the saved reason.
                        specialtiesSpinner.setSelection(specialtyOptions.indexOf(p));
                    }
                }
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> spinner, View view, int position,
            long id) {
        
        if (spinner == this.specialtiesSpinner){
            // position indexes specialtyOptions, so position 0 is the placeholder specialty.
            Specialty selectedSpecialty = (Specialty) specialtiesAdapter.getItem(position);
            List<ReasonOfVisit> reasons = selectedSpecialty.getReasonOfVisits();
            List<ReasonOfVisit> reasonOptions = new ArrayList<>();
            ReasonOfVisit nullReason = new ReasonOfVisit();
            nullReason.setReasonOfVisitName(getString(R.string.spinner_null_reasonofvisit));
            reasonOptions.add(nullReason);
            reasonOptions.addAll(reasons);
            
           // A new adapter per specialty drops the old reasons and puts the reason spinner back on
           // its placeholder before the saved reason is applied.
           this.reasonsAdapter = new ArrayAdapter<ReasonOfVisit>(
                   getActivity(),
                   R.layout.spinner_item,
                   reasonOptions);
           
           reasonsSpinner.setAdapter(reasonsAdapter);
           
           final Filter filter = Filter.getInstance();
           
           // The saved reason is found only among the current specialty's reasons; if it belongs
           // to another specialty, the placeholder stays selected.
           if (filter.getReasonOfVisitId() != null){
                for (ReasonOfVisit p : reasonOptions) {
                    if (p.getReasonOfVisitId() != null && p.getReasonOfVisitId().equals(filter.getReasonOfVisitId())) {
                        reasonsSpinner.setSelection(reasonOptions.indexOf(p));
                    }
                }
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> spinner) {

        if (spinner == this.specialtiesSpinner){
            // Uses an empty list, so a later save reads a null reason and stores a null reason id.
            this.reasonsAdapter = new ArrayAdapter<ReasonOfVisit>(
                    getActivity(),
                    android.R.layout.simple_spinner_item,
                    new ArrayList<ReasonOfVisit>());
            reasonsSpinner.setAdapter(reasonsAdapter);
        }
    }

    /**
     * Copies each spinner's current item into the filter; a spinner with no item gives null ids.
     * The calendar id comes from the selected practice, so practice and calendar are set together,
     * then RESULT_OK tells the caller to reload.
     */
    private void saveFilter(){
        if (getActivity() != null) {
            Filter filter = Filter.getInstance();

            Practice selectedPractice = (Practice)practicesSpinner.getSelectedItem();
            filter.setPracticeId(selectedPractice != null ? selectedPractice.getId() : null);
            filter.setCalendarId(selectedPractice != null ? selectedPractice.getCalendarId() : null);

            Specialty selectedSpecialty = (Specialty)specialtiesSpinner.getSelectedItem();
            filter.setSpecialtyId(selectedSpecialty != null ? selectedSpecialty.getSpecialtyId() : null);

            ReasonOfVisit selectedReason = (ReasonOfVisit)reasonsSpinner.getSelectedItem();
            filter.setReasonOfVisitId(selectedReason != null ? selectedReason.getReasonOfVisitId() : null);

            
            Activity a = getActivity();
            a.setResult(Activity.RESULT_OK);
            a.finish();
        }
    }
    
    private void clearFilter(){
        if (getActivity() != null) {
            // Even a cleared filter reports RESULT_OK, so the caller reloads just as after saving.
            Filter.getInstance().clear();
            
            Activity a = getActivity();
            a.setResult(Activity.RESULT_OK);
            a.finish();
        }
    }

}
