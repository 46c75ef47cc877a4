package com.weltetro.activity;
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
import androidx.appcompat.widget.Toolbar;
import com.weltetro.model.FieldEightContent;
import com.weltetro.model.FieldFiveContent;
import com.weltetro.model.FieldSevenContent;
import com.weltetro.model.FieldSixContent;
import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;

import data.AppData;

import listener.RechargeListener;
import listener.ResponseListener;

import logging.Logger;

/**
 * Screen for a service whose form has up to four optional list fields, the fifth to eighth. Each
 * field opens the same searchable picker dialog, with its own item list, adapter, hint and
 * selected value.
 */
public class DyanmicActivity extends BaseActivity implements View.OnClickListener, RechargeListener, ResponseListener {
    public static final String TAG;
    public LinearLayout mainLayout;
    public String serviceName;
    public String serviceCode;
    public TextView titleView;
    public TextView subtitleView;
    public Context activityContext;
    public ArrayList eighthItems;
    public ListView eighthListView;
    public ArrayAdapter eighthAdapter;
    public TextView nameLabelView;
    public ArrayList sixthItems;
    public LinearLayout optionLayout;
    public ListView sixthListView;
    public EditText amountField;
    public ArrayAdapter sixthAdapter;
    public TextView amountLabelView;
    public ArrayAdapter planAdapter;
    public LinearLayout extraLayout;
    public TextView extraLabelView;
    public ImageView iconView;
    public Toolbar toolbar;
    public AlertDialog.Builder dialogBuilder;
    public EditText searchField;
    public Button submitButton;
    public TextView selectedValueView;
    public TextView infoView;
    public LinearLayout detailLayout;
    public ListView listView;
    public LinearLayout inputLayout;
    public EditText numberField;
    public TextView detailLabelView;
    public LinearLayout summaryLayout;
    public ArrayList seventhItems;
    public TextView messageView;
    public EditText remarkField;
    public ListView seventhListView;
    public String fifthValue;
    public ArrayAdapter seventhAdapter;
    public ArrayList fifthItems;
    public TextView statusView;
    public ListView fifthListView;
    public ArrayAdapter fifthAdapter;
    public ArrayList typeItems;
    public ListView typeListView;
    public ArrayAdapter typeAdapter;
    public String serviceType = "Recharge";
    public String operatorId = "";
    public String circleId = "";
    public String amount = "";
    public boolean isLoading = false;
    public boolean isValidated = false;
    public boolean isEditable = false;
    public boolean isRequired = false;
    public String errorPrefix = "invalid ";
    public String sixthValue = "";
    public boolean fifthRequired = false;
    public boolean sixthRequired = false;
    public boolean seventhRequired = false;
    public boolean eighthRequired = false;
    public boolean fifthVisible = false;
    public boolean sixthVisible = false;
    public boolean seventhVisible = false;
    public boolean eighthVisible = false;
    public String fifthHint = "";
    public String sixthHint = "";
    public String seventhHint = "";
    public String eighthHint = "";

    /**
     * Opens a searchable picker for the fifth field. Choosing a row copies that entry's name into
     * the field and its value into fifthValue. Any exception while building or showing the dialog
     * is logged and swallowed, so no dialog appears.
     */
    public void showFifthContentPicker(Context context) {
        try {
            View view = View.inflate(context, com.weltetro.R.layout.abc_unit, null);
            // The items must be loaded before the adapter below is created, because the adapter is
            // built directly over fifthItems.
            loadFifthItems();
            selectedValueView = (TextView) view.findViewById(com.weltetro.R.id.ifsc_select);
            fifthListView = (ListView) view.findViewById(com.weltetro.R.id.banklist);
            fifthAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, fifthItems);
            (searchField = (EditText) view.findViewById(com.weltetro.R.id.search_field)).setHint(fifthHint);
            searchField.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                    // When the search text is cleared, the full list is reloaded and shown again.
                    // Filtering only ever removes items from the list, so without this reload
                    // cleared text would keep showing the last filtered subset.
                    if (sequence.length() == 0) {
                        DyanmicActivity.reloadFifthItems(DyanmicActivity.this);
                        DyanmicActivity activity;
                        DyanmicActivity.getFifthListView(DyanmicActivity.this)
                                .setAdapter(new ArrayAdapter((activity = DyanmicActivity.this).activityContext,
                                android.R.layout.simple_list_item_1, DyanmicActivity.getFifthItems(activity)));
                    } else {
                        // The list is reloaded before every filter pass. This makes each keystroke
                        // filter the complete list, not what was left after the previous
                        // keystroke. Deleting one character therefore widens the results again.
                        DyanmicActivity.reloadFifthItems(DyanmicActivity.this);
                        // Keep only the items that contain the typed text, ignoring case
                        String query = sequence.toString().toLowerCase();
                        // Filtering is case-insensitive substring matching. For example, a query
                        // "ba" keeps both "Bank" and "Cobalt".
                        ArrayList list = new ArrayList<>(DyanmicActivity.getFifthItems(DyanmicActivity.this).size());
                        for (int index = 0; index < DyanmicActivity.getFifthItems(DyanmicActivity.this).size(); index++) {
                            String item = (String) DyanmicActivity.getFifthItems(DyanmicActivity.this).get(index);
                            if (item.toLowerCase().contains(query)) {
                                list.add(item);
                            }
                        }
                        // The filtered list replaces the backing list. Later, row clicks look up
                        // getFifthItems().get(position), so click positions index the filtered
                        // list and not the original.
                        DyanmicActivity.getFifthItems(DyanmicActivity.this).clear();
                        DyanmicActivity.setFifthItems(DyanmicActivity.this, list);
                        DyanmicActivity activity;
                        // A new adapter is set on every keystroke, so the adapter created in the
                        // outer method is no longer the one on screen after the first change.
                        DyanmicActivity.getFifthListView(DyanmicActivity.this)
                                .setAdapter(new ArrayAdapter((activity = DyanmicActivity.this).activityContext,
                                android.R.layout.simple_list_item_1, DyanmicActivity.getFifthItems(activity)));
                    }
                    // This notifies the adapter from the outer method, not the freshly created one
                    // that is shown.
                    DyanmicActivity.getFifthAdapter(DyanmicActivity.this).notifyDataSetChanged();
                }

                @Override
                public void afterTextChanged(Editable editable) {}

                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
            });
            fifthListView.setAdapter(fifthAdapter);
            fifthListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView parent, View itemView, int position, long id) {
                    // Matching is by display name, so the first entry in AppData.fieldFiveContents
                    // whose name equals the clicked text wins. With duplicate names, the later
                    // entries can never be chosen. A click on a name with no match changes
                    // nothing.
                    List list = AppData.fieldFiveContents;
                    if (list != null && list.size() > 0) {
                        for (int index = 0; index < AppData.fieldFiveContents.size(); index++) {
                            if (((FieldFiveContent) AppData.fieldFiveContents.get(index)).getName()
                                    .equals(DyanmicActivity.getFifthItems(DyanmicActivity.this).get(position))) {
                                // The field shows the name, while fifthValue holds the separate
                                // value that goes with the entry.
                                DyanmicActivity.getFifthContentField(DyanmicActivity.this)
                                        .setText(((FieldFiveContent) AppData.fieldFiveContents.get(index)).getName());
                                DyanmicActivity.setFifthValue(DyanmicActivity.this,
                                        ((FieldFiveContent) AppData.fieldFiveContents.get(index)).getValue());
                                DyanmicActivity.getSelectedValueView(DyanmicActivity.this)
                                        .setText(((FieldFiveContent) AppData.fieldFiveContents.get(index)).getValue());
                                return;
                            }
                        }
                    }
                }
            });
            (dialogBuilder = new AlertDialog.Builder(context).setView(view)
                    .setPositiveButton("Select", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {}
            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {}
            })).create().show();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            return;
        }
    }

    /**
     * Same picker as for the fifth field, built over sixthItems and AppData.fieldSixContents. It
     * stores the chosen entry's value in sixthValue.
     */
    public void showSixthContentPicker(Context context) {
        try {
            View view = View.inflate(context, com.weltetro.R.layout.abc_unit, null);
            // The items are loaded first because sixthAdapter is built directly over sixthItems.
            loadSixthItems();
            selectedValueView = (TextView) view.findViewById(com.weltetro.R.id.ifsc_select);
            sixthListView = (ListView) view.findViewById(com.weltetro.R.id.banklist);
            sixthAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, sixthItems);
            (searchField = (EditText) view.findViewById(com.weltetro.R.id.search_field)).setHint(sixthHint);
            searchField.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                    // An empty query reloads the full list, which earlier filtering has reduced.
                    if (sequence.length() == 0) {
                        DyanmicActivity.reloadSixthItems(DyanmicActivity.this);
                        DyanmicActivity activity;
                        DyanmicActivity.getSixthListView(DyanmicActivity.this)
                                .setAdapter(new ArrayAdapter((activity = DyanmicActivity.this).activityContext,
                                android.R.layout.simple_list_item_1, DyanmicActivity.getSixthItems(activity)));
                    } else {
                        // Every pass starts from a fresh full list, so filtering never compounds
                        // across keystrokes.
                        DyanmicActivity.reloadSixthItems(DyanmicActivity.this);
                        // Keep only the items that contain the typed text, ignoring case
                        String query = sequence.toString().toLowerCase();
                        ArrayList list = new ArrayList<>(DyanmicActivity.getSixthItems(DyanmicActivity.this).size());
                        for (int index = 0; index < DyanmicActivity.getSixthItems(DyanmicActivity.this).size(); index++) {
                            String item = (String) DyanmicActivity.getSixthItems(DyanmicActivity.this).get(index);
                            if (item.toLowerCase().contains(query)) {
                                list.add(item);
                            }
                        }
                        // After this point, click positions refer to the filtered list.
                        DyanmicActivity.getSixthItems(DyanmicActivity.this).clear();
                        DyanmicActivity.setSixthItems(DyanmicActivity.this, list);
                        DyanmicActivity activity;
                        DyanmicActivity.getSixthListView(DyanmicActivity.this)
                                .setAdapter(new ArrayAdapter((activity = DyanmicActivity.this).activityContext,
                                android.R.layout.simple_list_item_1, DyanmicActivity.getSixthItems(activity)));
                    }
                    DyanmicActivity.getSixthAdapter(DyanmicActivity.this).notifyDataSetChanged();
                }

                @Override
                public void afterTextChanged(Editable editable) {}

                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
            });
            sixthListView.setAdapter(sixthAdapter);
            sixthListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView parent, View itemView, int position, long id) {
                    // Matching is by name against the current list row, and the first matching
                    // entry wins.
                    List list = AppData.fieldSixContents;
                    if (list != null && list.size() > 0) {
                        for (int index = 0; index < AppData.fieldSixContents.size(); index++) {
                            if (((FieldSixContent) AppData.fieldSixContents.get(index)).getName()
                                    .equals(DyanmicActivity.getSixthItems(DyanmicActivity.this).get(position))) {
                                DyanmicActivity.getSixthContentField(DyanmicActivity.this)
                                        .setText(((FieldSixContent) AppData.fieldSixContents.get(index)).getName());
                                DyanmicActivity.setSixthValue(DyanmicActivity.this,
                                        ((FieldSixContent) AppData.fieldSixContents.get(index)).getValue());
                                DyanmicActivity.getSelectedValueView(DyanmicActivity.this)
                                        .setText(((FieldSixContent) AppData.fieldSixContents.get(index)).getValue());
                                return;
                            }
                        }
                    }
                }
            });
            (dialogBuilder = new AlertDialog.Builder(context).setView(view)
                    .setPositiveButton("Select", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {}
            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {}
            })).create().show();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            return;
        }
    }

    /**
     * Same picker as for the fifth field, built over seventhItems and AppData.fieldSevenContents.
     * It writes the chosen entry's value through setSeventhValue.
     */
    public void showSeventhContentPicker(Context context) {
        try {
            View view = View.inflate(context, com.weltetro.R.layout.abc_unit, null);
            // The items are loaded first because seventhAdapter wraps seventhItems directly.
            loadSeventhItems();
            selectedValueView = (TextView) view.findViewById(com.weltetro.R.id.ifsc_select);
            seventhListView = (ListView) view.findViewById(com.weltetro.R.id.banklist);
            seventhAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, seventhItems);
            (searchField = (EditText) view.findViewById(com.weltetro.R.id.search_field)).setHint(seventhHint);
            searchField.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                    // An empty query restores the full list.
                    if (sequence.length() == 0) {
                        DyanmicActivity.reloadSeventhItems(DyanmicActivity.this);
                        DyanmicActivity activity;
                        DyanmicActivity.getSeventhListView(DyanmicActivity.this)
                                .setAdapter(new ArrayAdapter((activity = DyanmicActivity.this).activityContext,
                                android.R.layout.simple_list_item_1, DyanmicActivity.getSeventhItems(activity)));
                    } else {
                        // The list is reloaded on every keystroke so that the filter always runs
                        // over the complete list.
                        DyanmicActivity.reloadSeventhItems(DyanmicActivity.this);
                        // Keep only the items that contain the typed text, ignoring case
                        String query = sequence.toString().toLowerCase();
                        ArrayList list = new ArrayList<>(DyanmicActivity.getSeventhItems(DyanmicActivity.this).size());
                        for (int index = 0; index < DyanmicActivity.getSeventhItems(DyanmicActivity.this).size(); index++) {
                            String item = (String) DyanmicActivity.getSeventhItems(DyanmicActivity.this).get(index);
                            if (item.toLowerCase().contains(query)) {
                                list.add(item);
                            }
                        }
                        // Later, row clicks index this filtered list.
                        DyanmicActivity.getSeventhItems(DyanmicActivity.this).clear();
                        DyanmicActivity.setSeventhItems(DyanmicActivity.this, list);
                        DyanmicActivity activity;
                        DyanmicActivity.getSeventhListView(DyanmicActivity.this)
                                .setAdapter(new ArrayAdapter((activity = DyanmicActivity.this).activityContext,
                                android.R.layout.simple_list_item_1, DyanmicActivity.getSeventhItems(activity)));
                    }
                    DyanmicActivity.getSeventhAdapter(DyanmicActivity.this).notifyDataSetChanged();
                }

                @Override
                public void afterTextChanged(Editable editable) {}

                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
            });
            seventhListView.setAdapter(seventhAdapter);
            seventhListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView parent, View itemView, int position, long id) {
                    // Looks up the entry by its displayed name; duplicates resolve to the first
                    // entry.
                    List list = AppData.fieldSevenContents;
                    if (list != null && list.size() > 0) {
                        for (int index = 0; index < AppData.fieldSevenContents.size(); index++) {
                            if (((FieldSevenContent) AppData.fieldSevenContents.get(index)).getName()
                                    .equals(DyanmicActivity.getSeventhItems(DyanmicActivity.this).get(position))) {
                                DyanmicActivity.getSeventhContentField(DyanmicActivity.this)
                                        .setText(((FieldSevenContent) AppData.fieldSevenContents.get(index)).getName());
                                DyanmicActivity.setSeventhValue(DyanmicActivity.this,
                                        ((FieldSevenContent) AppData.fieldSevenContents.get(index)).getValue());
                                DyanmicActivity.getSelectedValueView(DyanmicActivity.this)
                                        .setText(((FieldSevenContent) AppData.fieldSevenContents.get(index)).getValue());
                                return;
                            }
                        }
                    }
                }
            });
            (dialogBuilder = new AlertDialog.Builder(context).setView(view)
                    .setPositiveButton("Select", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {}
            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {}
            })).create().show();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            return;
        }
    }

    /**
     * Same picker as for the fifth field, built over eighthItems and AppData.fieldEightContents.
     * It writes the chosen entry's value through setEighthValue.
     */
    public void showEighthContentPicker(Context context) {
        try {
            View view = View.inflate(context, com.weltetro.R.layout.abc_unit, null);
            // The items are loaded first because eighthAdapter wraps eighthItems directly.
            loadEighthItems();
            // selectedValueView is shared by all four pickers, so it always refers to the most
            // recently opened dialog.
            selectedValueView = (TextView) view.findViewById(com.weltetro.R.id.ifsc_select);
            eighthListView = (ListView) view.findViewById(com.weltetro.R.id.banklist);
            eighthAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, eighthItems);
            (searchField = (EditText) view.findViewById(com.weltetro.R.id.search_field)).setHint(eighthHint);
            searchField.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                    // An empty query restores the full list.
                    if (sequence.length() == 0) {
                        DyanmicActivity.reloadEighthItems(DyanmicActivity.this);
                        DyanmicActivity activity;
                        DyanmicActivity.getEighthListView(DyanmicActivity.this)
                                .setAdapter(new ArrayAdapter((activity = DyanmicActivity.this).activityContext,
                                android.R.layout.simple_list_item_1, DyanmicActivity.getEighthItems(activity)));
                    } else {
                        // The list is reloaded on every keystroke so that the filter always runs
                        // over the complete list.
                        DyanmicActivity.reloadEighthItems(DyanmicActivity.this);
                        // Keep only the items that contain the typed text, ignoring case
                        String query = sequence.toString().toLowerCase();
                        ArrayList list = new ArrayList<>(DyanmicActivity.getEighthItems(DyanmicActivity.this).size());
                        for (int index = 0; index < DyanmicActivity.getEighthItems(DyanmicActivity.this).size(); index++) {
                            String item = (String) DyanmicActivity.getEighthItems(DyanmicActivity.this).get(index);
                            if (item.toLowerCase().contains(query)) {
                                list.add(item);
                            }
                        }
                        // Later, row clicks index this filtered list.
                        DyanmicActivity.getEighthItems(DyanmicActivity.this).clear();
                        DyanmicActivity.setEighthItems(DyanmicActivity.this, list);
                        DyanmicActivity activity;
                        DyanmicActivity.getEighthListView(DyanmicActivity.this)
                                .setAdapter(new ArrayAdapter((activity = DyanmicActivity.this).activityContext,
                                android.R.layout.simple_list_item_1, DyanmicActivity.getEighthItems(activity)));
                    }
                    DyanmicActivity.getEighthAdapter(DyanmicActivity.this).notifyDataSetChanged();
                }

                @Override
                public void afterTextChanged(Editable editable) {}

                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
            });
            eighthListView.setAdapter(eighthAdapter);
            eighthListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView parent, View itemView, int position, long id) {
                    // Looks up the entry by its displayed name; duplicates resolve to the first
                    // entry.
                    List list = AppData.fieldEightContents;
                    if (list != null && list.size() > 0) {
                        for (int index = 0; index < AppData.fieldEightContents.size(); index++) {
                            if (((FieldEightContent) AppData.fieldEightContents.get(index)).getName()
                                    .equals(DyanmicActivity.getEighthItems(DyanmicActivity.this).get(position))) {
                                DyanmicActivity.getEighthContentField(DyanmicActivity.this)
                                        .setText(((FieldEightContent) AppData.fieldEightContents.get(index)).getName());
                                DyanmicActivity.setEighthValue(DyanmicActivity.this,
                                        ((FieldEightContent) AppData.fieldEightContents.get(index)).getValue());
                                DyanmicActivity.getSelectedValueView(DyanmicActivity.this)
                                        .setText(((FieldEightContent) AppData.fieldEightContents.get(index)).getValue());
                                return;
                            }
                        }
                    }
                }
            });
            (dialogBuilder = new AlertDialog.Builder(context).setView(view)
                    .setPositiveButton("Select", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {}
            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {}
            })).create().show();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            return;
        }
    }
}
