package com.weltetro.activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.weltetro.R;
import com.weltetro.model.FieldFourContent;
import com.weltetro.model.FieldOneContent;
import com.weltetro.model.FieldTenContent;
import com.weltetro.model.FieldThreeContent;
import com.weltetro.model.FieldTwoContent;
import java.util.ArrayList;
import java.util.List;

import data.DataBox;

import listener.RechargeListener;
import listener.ResponseListener;

import logging.Logger;

import app.common.AppPreferences;

import session.SessionManager;

public class DyanmicActivity extends AppCompatActivity implements View.OnClickListener, RechargeListener, ResponseListener {

    public static final String logTag;
    public String operatorName;
    public String serviceCode;
    public String serviceName;
    public ArrayList historyItems;
    public ListView historyList;
    public ArrayAdapter historyAdapter;
    public Context context;
    public ProgressDialog progressDialog;
    public AppPreferences preferences;
    public SessionManager sessionManager;
    public LinearLayout fieldTwoLayout;
    public ResponseListener responseListener;
    public EditText fieldTwoInput;
    public RechargeListener rechargeListener;
    public ArrayList amountItems;
    public EditText fieldTwoExtraInput;
    public ListView bankListView;
    public String fieldTwoValue;
    public ArrayAdapter amountAdapter;
    public ArrayList fieldTwoNames;
    public TextView fieldFourLabel;
    public ListView twoListView;
    public ImageView fieldFourIcon;
    public ArrayAdapter fifthContentAdapter;
    public TextView billMin;
    public TextView billMax;
    public Toolbar toolbar;
    public AlertDialog.Builder dialogBuilder;
    public EditText searchField;
    public LinearLayout fieldFiveLayout;
    public Button submitButton;
    public TextView ifscLabel;
    public EditText fieldFiveInput;
    public TextView fieldFiveLabel;
    public TextView titleView;
    public LinearLayout fieldSixLayout;
    public ListView extraListView;
    public EditText fieldSixInput;
    public TextView subtitleView;
    public TextView infoView;
    public TextView fieldOneLabel;
    public LinearLayout fieldOneLayout;
    public ArrayList cashbackItems;
    public EditText fieldOneInput;
    public ListView cashbackList;
    public String fieldOneValue;
    public ArrayAdapter cashbackAdapter;
    public LinearLayout fieldThreeLayout;
    public ArrayList eighthContentItemsList;
    public TextView fieldThreeLabel;
    public ListView oneListView;
    public ImageView fieldThreeIcon;
    public String operatorCode;
    public ArrayAdapter oneAdapter;
    public String subscriptionId = "";
    /**
     * Default amount range, from 1 to 100000, used until other values are assigned.
     */
    public int amMin = 1;
    public int amMax = 100000;
    public String invalidMessage = "invalid ";
    public String fieldOneHint = "";
    public boolean fieldOneVisible = false;
    public boolean fieldOneEditable = false;
    public boolean fieldOneMandatory = false;
    public String fieldTwoInvalidMessage = "invalid ";
    public String field2Label = "";
    public boolean fieldTwoVisible = false;
    public boolean fieldTwoEditable = false;
    public boolean fieldTwoMandatory = false;
    public boolean fieldThreeVisible = false;
    public boolean fieldThreeEditable = false;
    public String fieldThreeInvalidMessage = "invalid ";
    public String f3self = "";
    /**
     * The selections for fields three and four start as null rather than empty, so code that reads
     * them must handle null when nothing has been chosen.
     */
    public String fieldThreeSelection = null;
    public boolean fieldThreeMandatory = false;
    public String fifthTextDValue = "";
    public String fieldFourSelection = null;
    public boolean fieldFourVisible = false;
    public boolean fieldFourMandatory = false;
    public String field10Label = "";

    /**
     * Shows a searchable pick-list built from the field-one names. Picking an entry fills the
     * field-one input and value. The dialog's buttons have empty handlers, so they only close it.
     */
    public void showFieldOneDialog(final Context context) {
        // Any exception while building or showing the dialog is caught and logged, so no dialog
        // appears and the activity keeps running.
        try {
            View inflate = View.inflate(context, R.layout.abc_unit, null);
            // The names must be loaded before the adapter is created on the next lines, because
            // the adapter is built over that list.
            loadOneContentNames();
            this.ifscLabel = (TextView) inflate.findViewById(R.id.ifsc_select);
            this.oneListView = (ListView) inflate.findViewById(R.id.banklist);
            // The field's hint becomes the search box hint below, so the dialog prompts with the
            // same text as the field.
            this.oneAdapter = new ArrayAdapter(context, 17367043, this.eighthContentItemsList);
            EditText editText = (EditText) inflate.findViewById(R.id.search_field);
            this.searchField = editText;
            editText.setHint(this.fieldOneHint);
            this.searchField.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable editable) {
                }

                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                // Each keystroke restores the full name list first and then filters it, so
                // narrowing or widening the query always works from every name, not from the
                // previous filtered result. For example, typing "ab" and then deleting the "b"
                // matches against all names for "a" again.
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    if (charSequence.length() == 0) {
                        reloadFieldOneNames(DyanmicActivity.this);
                        getFieldOneListView(DyanmicActivity.this).setAdapter(new ArrayAdapter(DyanmicActivity.this.context, 17367043, getFieldOneNames(DyanmicActivity.this)));
                    } else {
                        reloadFieldOneNames(DyanmicActivity.this);
                        ArrayList arrayList = new ArrayList(getFieldOneNames(DyanmicActivity.this).size());
                        for (int i4 = 0; i4 < getFieldOneNames(DyanmicActivity.this).size(); i4++) {
                            String str = (String) getFieldOneNames(DyanmicActivity.this).get(i4);
                            // The match is a case-insensitive substring test on the name, so
                            // "bank" keeps "State Bank" and "BANKS". An empty query never reaches
                            // this branch; it takes the restore-only path above.
                            if (str.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                arrayList.add(str);
                            }
                        }
                        // The list held by the activity is emptied and replaced with the filtered
                        // copy. From here on, the item-click handler's position index refers to
                        // this filtered list, not the full one.
                        getFieldOneNames(DyanmicActivity.this).clear();
                        setFieldOneNames(DyanmicActivity.this, arrayList);
                        // A new adapter is bound over the replaced list on every keystroke, so the
                        // list view always shows the list that the click handler indexes into.
                        getFieldOneListView(DyanmicActivity.this).setAdapter(new ArrayAdapter(DyanmicActivity.this.context, 17367043, getFieldOneNames(DyanmicActivity.this)));
                    }
                    getFieldOneAdapter(DyanmicActivity.this).notifyDataSetChanged();
                }
            });
            this.oneListView.setAdapter(this.oneAdapter);
            this.oneListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // The position refers to the list currently shown, which may be filtered. It is
                // turned back into a record by matching the displayed name against the shared
                // contents.
                public void onItemClick(AdapterView adapterView, View view, int i, long j) {
                    List list = DataBox.fieldOneContents;
                    // If the shared contents are null or empty, the click does nothing and leaves
                    // the input and value unchanged.
                    if (list != null && list.size() > 0) {
                        for (int i2 = 0; i2 < DataBox.fieldOneContents.size(); i2++) {
                            // Only the first record with an equal name is used. If names repeat,
                            // later records with the same name can never be picked from this list.
                            if (((FieldOneContent) DataBox.fieldOneContents.get(i2)).getName().equals(getFieldOneNames(DyanmicActivity.this).get(i))) {
                                // The input shows the record's name, while the stored value and
                                // the value label hold the record's value. The return keeps a
                                // later record with the same name from overwriting them.
                                getFieldOneInput(DyanmicActivity.this).setText(((FieldOneContent) DataBox.fieldOneContents.get(i2)).getName());
                                setFieldOneValue(DyanmicActivity.this, ((FieldOneContent) DataBox.fieldOneContents.get(i2)).getValue());
                                getValueLabel(DyanmicActivity.this).setText(((FieldOneContent) DataBox.fieldOneContents.get(i2)).getValue());
                                return;
                            }
                        }
                    }
                }
            });
            (this.dialogBuilder = new AlertDialog.Builder(context).q(inflate).m("Select", new DialogInterface.OnClickListener() {
                // Both buttons do nothing beyond closing the dialog. The selection has already
                // been applied by the item click, so cancelling does not undo it.
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            }).i("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            })).a().show();
        } catch (Exception e) {
            // The stack trace goes to the console, and the log tag and exception go to the shared
            // logger, so failures are visible in both places.
            e.printStackTrace();
            Logger.getInstance().log(logTag);
            Logger.getInstance().recordException(e);
        }
    }

    /**
     * Same searchable pick-list as the field-one dialog, built from the field-ten names and
     * contents, with the field-ten label as the search hint.
     */
    public void showFieldTenDialog(final Context context) {
        try {
            View inflate = View.inflate(context, R.layout.abc_unit, null);
            loadTenContentNames();
            this.ifscLabel = (TextView) inflate.findViewById(R.id.ifsc_select);
            this.historyList = (ListView) inflate.findViewById(R.id.banklist);
            this.historyAdapter = new ArrayAdapter(context, 17367043, this.historyItems);
            EditText editText = (EditText) inflate.findViewById(R.id.search_field);
            this.searchField = editText;
            editText.setHint(this.field10Label);
            this.searchField.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable editable) {
                }

                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                // Filtering works the same way as in the field-one dialog: the full list is
                // restored first, then a case-insensitive substring filter replaces it.
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    if (charSequence.length() == 0) {
                        reloadFieldTenNames(DyanmicActivity.this);
                        getFieldTenListView(DyanmicActivity.this).setAdapter(new ArrayAdapter(DyanmicActivity.this.context, 17367043, getFieldTenNames(DyanmicActivity.this)));
                    } else {
                        reloadFieldTenNames(DyanmicActivity.this);
                        ArrayList arrayList = new ArrayList(getFieldTenNames(DyanmicActivity.this).size());
                        for (int i4 = 0; i4 < getFieldTenNames(DyanmicActivity.this).size(); i4++) {
                            String str = (String) getFieldTenNames(DyanmicActivity.this).get(i4);
                            if (str.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                arrayList.add(str);
                            }
                        }
                        getFieldTenNames(DyanmicActivity.this).clear();
                        setFieldTenNames(DyanmicActivity.this, arrayList);
                        getFieldTenListView(DyanmicActivity.this).setAdapter(new ArrayAdapter(DyanmicActivity.this.context, 17367043, getFieldTenNames(DyanmicActivity.this)));
                    }
                    getFieldTenAdapter(DyanmicActivity.this).notifyDataSetChanged();
                }
            });
            this.historyList.setAdapter(this.historyAdapter);
            this.historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView adapterView, View view, int i, long j) {
                    // If the field-ten contents are null or empty, the click is ignored. Otherwise
                    // the first record whose name equals the shown name sets the input, the value
                    // and the value label.
                    List list = DataBox.fieldTenContents;
                    if (list != null && list.size() > 0) {
                        for (int i2 = 0; i2 < DataBox.fieldTenContents.size(); i2++) {
                            if (((FieldTenContent) DataBox.fieldTenContents.get(i2)).getName().equals(getFieldTenNames(DyanmicActivity.this).get(i))) {
                                getFieldTenInput(DyanmicActivity.this).setText(((FieldTenContent) DataBox.fieldTenContents.get(i2)).getName());
                                setFieldTenValue(DyanmicActivity.this, ((FieldTenContent) DataBox.fieldTenContents.get(i2)).getValue());
                                getValueLabel(DyanmicActivity.this).setText(((FieldTenContent) DataBox.fieldTenContents.get(i2)).getValue());
                                return;
                            }
                        }
                    }
                }
            });
            (this.dialogBuilder = new AlertDialog.Builder(context).q(inflate).m("Select", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            }).i("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            })).a().show();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag);
            Logger.getInstance().recordException(e);
        }
    }

    /**
     * Same searchable pick-list, built from the field-two names and contents, with the field-two
     * label as the search hint.
     */
    public void showFieldTwoDialog(final Context context) {
        try {
            View inflate = View.inflate(context, R.layout.abc_unit, null);
            loadFieldTwoNames();
            this.ifscLabel = (TextView) inflate.findViewById(R.id.ifsc_select);
            this.twoListView = (ListView) inflate.findViewById(R.id.banklist);
            this.fifthContentAdapter = new ArrayAdapter(context, 17367043, this.fieldTwoNames);
            EditText editText = (EditText) inflate.findViewById(R.id.search_field);
            this.searchField = editText;
            editText.setHint(this.field2Label);
            this.searchField.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable editable) {
                }

                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                // Same restore-then-filter steps, so the clicked position always matches the
                // field-two names list bound to the view.
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    if (charSequence.length() == 0) {
                        reloadFieldTwoNames(DyanmicActivity.this);
                        getFieldTwoListView(DyanmicActivity.this).setAdapter(new ArrayAdapter(DyanmicActivity.this.context, 17367043, getFieldTwoNames(DyanmicActivity.this)));
                    } else {
                        reloadFieldTwoNames(DyanmicActivity.this);
                        ArrayList arrayList = new ArrayList(getFieldTwoNames(DyanmicActivity.this).size());
                        for (int i4 = 0; i4 < getFieldTwoNames(DyanmicActivity.this).size(); i4++) {
                            String str = (String) getFieldTwoNames(DyanmicActivity.this).get(i4);
                            if (str.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                arrayList.add(str);
                            }
                        }
                        getFieldTwoNames(DyanmicActivity.this).clear();
                        setFieldTwoNames(DyanmicActivity.this, arrayList);
                        getFieldTwoListView(DyanmicActivity.this).setAdapter(new ArrayAdapter(DyanmicActivity.this.context, 17367043, getFieldTwoNames(DyanmicActivity.this)));
                    }
                    getFieldTwoAdapter(DyanmicActivity.this).notifyDataSetChanged();
                }
            });
            this.twoListView.setAdapter(this.fifthContentAdapter);
            this.twoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView adapterView, View view, int i, long j) {
                    // If the field-two contents are null or empty, the click is ignored. Otherwise
                    // the first matching name wins.
                    List list = DataBox.fieldTwoContents;
                    if (list != null && list.size() > 0) {
                        for (int i2 = 0; i2 < DataBox.fieldTwoContents.size(); i2++) {
                            if (((FieldTwoContent) DataBox.fieldTwoContents.get(i2)).getName().equals(getFieldTwoNames(DyanmicActivity.this).get(i))) {
                                getFieldTwoInput(DyanmicActivity.this).setText(((FieldTwoContent) DataBox.fieldTwoContents.get(i2)).getName());
                                setFieldTwoValue(DyanmicActivity.this, ((FieldTwoContent) DataBox.fieldTwoContents.get(i2)).getValue());
                                getValueLabel(DyanmicActivity.this).setText(((FieldTwoContent) DataBox.fieldTwoContents.get(i2)).getValue());
                                return;
                            }
                        }
                    }
                }
            });
            (this.dialogBuilder = new AlertDialog.Builder(context).q(inflate).m("Select", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            }).i("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            })).a().show();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag);
            Logger.getInstance().recordException(e);
        }
    }

    /**
     * Same searchable pick-list, built from the field-three names and contents, with f3self as the
     * search hint.
     */
    public void showFieldThreeDialog(final Context context) {
        try {
            View inflate = View.inflate(context, R.layout.abc_unit, null);
            loadFieldThreeNames();
            this.ifscLabel = (TextView) inflate.findViewById(R.id.ifsc_select);
            this.cashbackList = (ListView) inflate.findViewById(R.id.banklist);
            this.cashbackAdapter = new ArrayAdapter(context, 17367043, this.cashbackItems);
            EditText editText = (EditText) inflate.findViewById(R.id.search_field);
            this.searchField = editText;
            editText.setHint(this.f3self);
            this.searchField.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable editable) {
                }

                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                // Same restore-then-filter steps applied to the field-three names.
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    if (charSequence.length() == 0) {
                        reloadFieldThreeNames(DyanmicActivity.this);
                        getFieldThreeListView(DyanmicActivity.this).setAdapter(new ArrayAdapter(DyanmicActivity.this.context, 17367043, getFieldThreeNames(DyanmicActivity.this)));
                    } else {
                        reloadFieldThreeNames(DyanmicActivity.this);
                        ArrayList arrayList = new ArrayList(getFieldThreeNames(DyanmicActivity.this).size());
                        for (int i4 = 0; i4 < getFieldThreeNames(DyanmicActivity.this).size(); i4++) {
                            String str = (String) getFieldThreeNames(DyanmicActivity.this).get(i4);
                            if (str.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                arrayList.add(str);
                            }
                        }
                        getFieldThreeNames(DyanmicActivity.this).clear();
                        setFieldThreeNames(DyanmicActivity.this, arrayList);
                        getFieldThreeListView(DyanmicActivity.this).setAdapter(new ArrayAdapter(DyanmicActivity.this.context, 17367043, getFieldThreeNames(DyanmicActivity.this)));
                    }
                    getFieldThreeAdapter(DyanmicActivity.this).notifyDataSetChanged();
                }
            });
            this.cashbackList.setAdapter(this.cashbackAdapter);
            this.cashbackList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView adapterView, View view, int i, long j) {
                    // If the field-three contents are null or empty, the click is ignored.
                    // Otherwise the first matching name sets the field-three input, value and
                    // value label.
                    List list = DataBox.fieldThreeContents;
                    if (list != null && list.size() > 0) {
                        for (int i2 = 0; i2 < DataBox.fieldThreeContents.size(); i2++) {
                            if (((FieldThreeContent) DataBox.fieldThreeContents.get(i2)).getName().equals(getFieldThreeNames(DyanmicActivity.this).get(i))) {
                                getFieldThreeInput(DyanmicActivity.this).setText(((FieldThreeContent) DataBox.fieldThreeContents.get(i2)).getName());
                                setFieldThreeValue(DyanmicActivity.this, ((FieldThreeContent) DataBox.fieldThreeContents.get(i2)).getValue());
                                getValueLabel(DyanmicActivity.this).setText(((FieldThreeContent) DataBox.fieldThreeContents.get(i2)).getValue());
                                return;
                            }
                        }
                    }
                }
            });
            (this.dialogBuilder = new AlertDialog.Builder(context).q(inflate).m("Select", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            }).i("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            })).a().show();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag);
            Logger.getInstance().recordException(e);
        }
    }

    /**
     * Same searchable pick-list, built from the field-four names and contents, with
     * fifthTextDValue as the search hint.
     */
    public void showFieldFourDialog(final Context context) {
        try {
            View inflate = View.inflate(context, R.layout.abc_unit, null);
            loadFieldFourNames();
            this.ifscLabel = (TextView) inflate.findViewById(R.id.ifsc_select);
            this.bankListView = (ListView) inflate.findViewById(R.id.banklist);
            this.amountAdapter = new ArrayAdapter(context, 17367043, this.amountItems);
            EditText editText = (EditText) inflate.findViewById(R.id.search_field);
            this.searchField = editText;
            editText.setHint(this.fifthTextDValue);
            this.searchField.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable editable) {
                }

                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                // Same restore-then-filter steps applied to the field-four names.
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    if (charSequence.length() == 0) {
                        reloadFieldFourNames(DyanmicActivity.this);
                        getFieldFourListView(DyanmicActivity.this).setAdapter(new ArrayAdapter(DyanmicActivity.this.context, 17367043, getFieldFourNames(DyanmicActivity.this)));
                    } else {
                        reloadFieldFourNames(DyanmicActivity.this);
                        ArrayList arrayList = new ArrayList(getFieldFourNames(DyanmicActivity.this).size());
                        for (int i4 = 0; i4 < getFieldFourNames(DyanmicActivity.this).size(); i4++) {
                            String str = (String) getFieldFourNames(DyanmicActivity.this).get(i4);
                            if (str.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                arrayList.add(str);
                            }
                        }
                        getFieldFourNames(DyanmicActivity.this).clear();
                        setFieldFourNames(DyanmicActivity.this, arrayList);
                        getFieldFourListView(DyanmicActivity.this).setAdapter(new ArrayAdapter(DyanmicActivity.this.context, 17367043, getFieldFourNames(DyanmicActivity.this)));
                    }
                    getFieldFourAdapter(DyanmicActivity.this).notifyDataSetChanged();
                }
            });
            this.bankListView.setAdapter(this.amountAdapter);
            this.bankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView adapterView, View view, int i, long j) {
                    // If the field-four contents are null or empty, the click is ignored.
                    // Otherwise the first matching name sets the field-four input, value and value
                    // label.
                    List list = DataBox.fieldFourContents;
                    if (list != null && list.size() > 0) {
                        for (int i2 = 0; i2 < DataBox.fieldFourContents.size(); i2++) {
                            if (((FieldFourContent) DataBox.fieldFourContents.get(i2)).getName().equals(getFieldFourNames(DyanmicActivity.this).get(i))) {
                                getFieldFourInput(DyanmicActivity.this).setText(((FieldFourContent) DataBox.fieldFourContents.get(i2)).getName());
                                setFieldFourValue(DyanmicActivity.this, ((FieldFourContent) DataBox.fieldFourContents.get(i2)).getValue());
                                getValueLabel(DyanmicActivity.this).setText(((FieldFourContent) DataBox.fieldFourContents.get(i2)).getValue());
                                return;
                            }
                        }
                    }
                }
            });
            (this.dialogBuilder = new AlertDialog.Builder(context).q(inflate).m("Select", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            }).i("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            })).a().show();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag);
            Logger.getInstance().recordException(e);
        }
    }
}
