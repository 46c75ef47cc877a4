package com.weltetro.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import base.BaseActivity;

import com.weltetro.R;

import app.common.AppConstants;

import data.AppData;

import dialog.StatusDialog;

import java.util.ArrayList;

import listener.RechargeListener;
import listener.ResponseListener;

import logging.Logger;

public class DyanmicActivity extends BaseActivity implements View.OnClickListener, RechargeListener, ResponseListener {

    public static final String logTag;
    public String accountNumber;
    public String bankBranch;
    public TextView titleLabel;
    public String bankCity;
    public String fourthAmtValue;
    public String circleCode;
    public ArrayList historyItems;
    public ImageView headerIcon;
    public Context context;
    public ListView codeList;
    public LinearLayout layout;
    public EditText acntField;
    public TextView resultLabel;
    public EditText amountInput2;
    public Toolbar toolbar;
    public androidx.appcompat.app.AlertDialog.Builder dialogBuilder;
    public CoordinatorLayout coordinatorLayout;
    public EditText searchField;
    public LinearLayout containerTwo;
    public Button submitButton;
    public TextView ifscLabel;
    public EditText codeField;
    public ArrayList bankNames;
    public TextView descriptionHint;
    public LinearLayout amountLayout;
    public ListView bankListView;
    public TextView billCustomerName;
    public ArrayAdapter bankAdapter;
    public TextView billNumber;
    public TextView billAmount;
    public TextView cashbackHint;
    public TextView amountLabel;
    public TextView billPeriod;
    public LinearLayout addressPanel;
    public TextView billStatus;
    public TextView billDue;
    public TextView billMax;
    public TextView acPay;
    public EditText amountInput;
    public TextView acPartPayment;
    public TextView addInfoText;
    public TextView mobileError;
    public CheckBox amtInfoCheck1;
    public CheckBox amtInfoCheck2;
    public CheckBox agreeCheckBox;
    public CheckBox amtInfoCheck4;
    public ArrayList eightContentItemsList;
    public CheckBox amtInfoCheck5;
    public String billAmountValue;
    public boolean history = false;
    public String selectedId = "";
    public String selectedName = "";
    public String payLabel = "Pay";
    public int firstIndex = 1;
    public int maxIndex = 9;
    public String invalidAmtPrefix = "invalid ";
    public boolean field1TextboxActive = false;
    public boolean field1MultilineActive = false;
    public boolean field1DropdownActive = false;
    public boolean field1FileActive = false;
    public String pendingError = "invalid ";
    public boolean pendingFlag = false;
    public String pendingCallback = null;
    public boolean field3TextboxActive = false;
    public String invalidMsg = "invalid ";
    public String dtoStatus = "";
    public String pendingParam = null;
    public boolean pendingFlag1 = false;
    public String invalidFieldMsg = "invalid ";
    public String reason = "";
    public boolean amtlimit_toggle = false;
    public boolean directPay = false;
    public String bankSearchHint = "";

    public void showBankDialog(Context context) {
        try {
            View view = View.inflate(context, R.layout.abc_unit, null);
            // Runs before the adapter is created, which receives bankNames.
            loadFieldNineNames();
            ifscLabel = (TextView) view.findViewById(R.id.ifsc_select);
            bankListView = (ListView) view.findViewById(R.id.banklist);
            bankAdapter = new ArrayAdapter(context, android.R.layout.simple_list_item_1, bankNames);
            searchField = (EditText) view.findViewById(R.id.search_field);
            searchField.setHint(bankSearchHint);
            searchField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i2, int i3) {
                    // An empty query (for example after the field is cleared) skips filtering and
                    // rebinds the list to the pending items as they stand after runPhase7.
                    if (s.length() == 0) {
                        runPhase7(DyanmicActivity.this);
                        getCodeList(DyanmicActivity.this).setAdapter(new ArrayAdapter(DyanmicActivity.this.context, android.R.layout.simple_list_item_1, getPendingItems(DyanmicActivity.this)));
                    } else {
                        runPhase7(DyanmicActivity.this);
                        // Filtering runs on every keystroke over the current pending items. A
                        // match is a case-insensitive substring, so "sbi" matches "SBI Bank".
                        // Matches keep their original order.
                        ArrayList tempList = new ArrayList(getPendingItems(DyanmicActivity.this).size());
                        for (int i4 = 0; i4 < getPendingItems(DyanmicActivity.this).size(); i4++) {
                            String name = (String) getPendingItems(DyanmicActivity.this).get(i4);
                            if (name.toLowerCase().contains(s.toString().toLowerCase())) {
                                tempList.add(name);
                            }
                        }
                        // Clearing the old list is only harmless because tempList is a separate
                        // list built above. The pending items are then replaced by tempList.
                        getPendingItems(DyanmicActivity.this).clear();
                        setPendingItems(DyanmicActivity.this,tempList);
                        getCodeList(DyanmicActivity.this).setAdapter(new ArrayAdapter(DyanmicActivity.this.context, android.R.layout.simple_list_item_1, getPendingItems(DyanmicActivity.this)));
                    }
                    getCodeAdapter(DyanmicActivity.this).notifyDataSetChanged();
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            bankListView.setAdapter(bankAdapter);
            bankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    // With a null or empty fieldNineList, a tap changes nothing.
                    if (AppData.fieldNineList != null && AppData.fieldNineList.size() > 0) {
                        for (int j = 0; j < AppData.fieldNineList.size(); j++) {
                            // The position i indexes the pending items, which are the filtered
                            // list, so the row is matched back to AppData.fieldNineList by name.
                            // If two entries share a name, the first one wins because of the
                            // break.
                            if (AppData.fieldNineList.get(j).getName().equals(getPendingItems(DyanmicActivity.this).get(i))) {
                                getFeeInput(DyanmicActivity.this).setText(AppData.fieldNineList.get(j).getName());
                                setPendingAccount(DyanmicActivity.this,AppData.fieldNineList.get(j).getValue());
                                getResultLabel(DyanmicActivity.this).setText(AppData.fieldNineList.get(j).getValue());
                                break;
                            }
                        }
                    }

                }
            });

            // Both buttons have empty handlers, so they only close the dialog. The chosen bank is
            // applied earlier, when a row is tapped, not when "Select" is pressed.
            dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context)
                    .q(view)
                    .m("Select", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dlg, int whichButton) {
                        }
                    })
                    .i("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dlg, int whichButton) {
                        }
                    });
            dialogBuilder.a().show();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag);
            Logger.getInstance().recordException(e);
        }
    }

    /**
     * Rebuilds eightContentItemsList from scratch on every call. It keeps only the fieldOneList
     * names whose id equals selectedId, in source order. The list stays empty when the source is
     * null or empty.
     */
    public final void loadOneContentNames() {
        eightContentItemsList = new ArrayList();
        if (AppData.fieldOneList != null && AppData.fieldOneList.size() > 0) {
            int k = 0;
            for (int i = 0; i < AppData.fieldOneList.size(); i++) {
                if (AppData.fieldOneList.get(i).getId().equals(selectedId)) {
                    // k always equals the current size, so this add appends.
                    eightContentItemsList.add(k, AppData.fieldOneList.get(i).getName());
                    k++;
                }
            }
        }
    }

    /**
     * Same rule as loadOneContentNames, but it reads fieldTenList into historyItems.
     */
    public final void loadTenContentNames() {
        historyItems = new ArrayList();
        if (AppData.fieldTenList != null && AppData.fieldTenList.size() > 0) {
            int e = 0;
            for (int i = 0; i < AppData.fieldTenList.size(); i++) {
                if (AppData.fieldTenList.get(i).getId().equals(selectedId)) {
                    // e always equals the current size, so this add appends.
                    historyItems.add(e, AppData.fieldTenList.get(i).getName());
                    e++;
                }
            }
        }
    }

    @Override
    public void onResponse(String type, String message) {

        try {
            // The progress indicator is dismissed before any branch runs, so it closes for
            // success, failure and error responses alike.
            dismissProgress();
            // For "BILL", the message is "true" when bill data has been loaded, "false" when the
            // first bill holds a status message to show, and anything else gets a generic error.
            if (type.equals("BILL")) {
                try {

                    if (message.equals("true")) {
                        // Only the first bill in AppData.billList is shown. Any further entries
                        // are ignored.
                        if (AppData.billList != null && AppData.billList.size() > 0) {
                            findViewById(R.id.txt).setVisibility(View.VISIBLE);
                            // Each bill field counts as absent when it is null, empty, or the
                            // literal string "null". An absent field has its view hidden rather
                            // than showing a label with no value.
                            if (AppData.billList.get(0).getCustomername() != null && !AppData.billList.get(0).getCustomername().equals("null") && AppData.billList.get(0).getCustomername().length() > 0) {
                                billCustomerName.setText(AppData.billList.get(0).getCustomername());
                            } else {
                                billCustomerName.setText("");
                                billCustomerName.setVisibility(View.GONE);
                            }
                            if (AppData.billList.get(0).getBillnumber() != null && !AppData.billList.get(0).getBillnumber().equals("null") && AppData.billList.get(0).getBillnumber().length() > 0) {
                                billNumber.setText("Bill Number : " + AppData.billList.get(0).getBillnumber());
                            } else {
                                billNumber.setText("Bill Number : ");
                                billNumber.setVisibility(View.GONE);
                            }
                            // A present bill amount pre-fills the editable amount with the cursor
                            // at the end and shows the recharge view. With no amount, the recharge
                            // view is hidden.
                            if (AppData.billList.get(0).getBillAmount() != null && !AppData.billList.get(0).getBillAmount().equals("null") && AppData.billList.get(0).getBillAmount().length() > 0) {
                                billAmount.setText("\u20b9 " + AppData.billList.get(0).getBillAmount());
                                amountInput2.setText(AppData.billList.get(0).getBillAmount());
                                amountInput2.setSelection(AppData.billList.get(0).getBillAmount().length());
                                focusAndShowKeyboard(amountInput2);
                                billAmountValue = AppData.billList.get(0).getBillAmount();
                                findViewById(R.id.recharge).setVisibility(View.VISIBLE);
                            } else {
                                billAmount.setText("N/A");
                                billAmount.setVisibility(View.GONE);
                                amountInput2.setText("");
                                findViewById(R.id.recharge).setVisibility(View.GONE);
                            }
                            if (AppData.billList.get(0).getBilldate() != null && !AppData.billList.get(0).getBilldate().equals("null") && AppData.billList.get(0).getBilldate().length() > 0) {
                                amountLabel.setText("Bill Date : " + AppData.billList.get(0).getBilldate());
                            } else {
                                amountLabel.setText("Bill Date : ");
                                amountLabel.setVisibility(View.GONE);
                            }
                            if (AppData.billList.get(0).getBillperiod() != null && !AppData.billList.get(0).getBillperiod().equals("null") && AppData.billList.get(0).getBillperiod().length() > 0) {
                                billPeriod.setText("Bill Period : " + AppData.billList.get(0).getBillperiod());
                            } else {
                                billPeriod.setText("Bill Period : ");
                                billPeriod.setVisibility(View.GONE);
                            }
                            billStatus.setVisibility(View.GONE);

                            // A due date is also treated as absent when it is the literal "NA".
                            if (AppData.billList.get(0).getDueDate() != null && !AppData.billList.get(0).getDueDate().equals("null") && !AppData.billList.get(0).getDueDate().equals("NA") && AppData.billList.get(0).getDueDate().length() > 0) {

                                String dateValue = AppData.billList.get(0).getDueDate();

                                billDue.setText("Bill Due Date : " + AppData.billList.get(0).getDueDate());
                            } else {
                                billDue.setText("");
                                billDue.setVisibility(View.GONE);
                            }

                            String MaxAmount = AppData.billList.get(0).getMaxBillAmount();
                            if (AppData.billList.get(0).getMaxBillAmount() != null && !AppData.billList.get(0).getMaxBillAmount().equals("null") && AppData.billList.get(0).getMaxBillAmount().length() > 0) {
                                billMax.setText("Max Bill Amt : " + AppData.billList.get(0).getMaxBillAmount());
                            } else {
                                billMax.setText("");
                                billMax.setVisibility(View.GONE);
                            }

                            acPay.setVisibility(View.GONE);
                            acPartPayment.setVisibility(View.GONE);

                            // The pay button text is the same in both branches. Only the
                            // visibility of R.id.Amt depends on whether part payment is accepted.
                            // If acceptPartPay is absent, the button text is left unchanged.
                            if (AppData.billList.get(0).getAcceptPartPay() != null && !AppData.billList.get(0).getAcceptPartPay().equals("null") && !AppData.billList.get(0).getAcceptPartPay().isEmpty()) {
                                if (AppData.billList.get(0).getAcceptPartPay().equals("true")) {
                                    findViewById(R.id.Amt).setVisibility(View.VISIBLE);
                                    submitButton.setText(getResources().getString(R.string.rech_pay) + "  " + AppConstants.rupeeSymbolPrefix + amountInput2.getText().toString().trim());
                                } else {
                                    findViewById(R.id.Amt).setVisibility(View.GONE);
                                    submitButton.setText(getResources().getString(R.string.rech_pay) + "  " + AppConstants.rupeeSymbolPrefix + amountInput2.getText().toString().trim());
                                }
                            }

                            // Every addInfo entry becomes one "name : value" line ending in a
                            // newline. For example, two entries give "A : 1\nB : 2\n".
                            if (!AppData.addInfoList.isEmpty()) {
                                findViewById(R.id.addinfo).setVisibility(View.VISIBLE);
                                String additionalInfo = "";
                                for (int i = 0; i < AppData.addInfoList.size(); i++) {
                                    additionalInfo = additionalInfo + AppData.addInfoList.get(i).getName() + " : " + AppData.addInfoList.get(i).getValue() + "\n";
                                }
                                addInfoText.setText(additionalInfo);
                            }

                            // Only the first five amtInfoList entries get a checkbox. Entries from
                            // index 5 on are ignored. Each box starts unchecked and its value is
                            // kept in the matching field.
                            if (!AppData.amtInfoList.isEmpty()) {
                                findViewById(R.id.amtinfo).setVisibility(View.VISIBLE);
                                for (int i = 0; i < AppData.amtInfoList.size(); i++) {
                                    if (i == 0) {
                                        amtInfoCheck1.setVisibility(View.VISIBLE);
                                        amtInfoCheck1.setText(AppData.amtInfoList.get(i).getName());
                                        accountNumber = AppData.amtInfoList.get(i).getValue();
                                        amtInfoCheck1.setChecked(false);

                                    } else if (i == 1) {
                                        amtInfoCheck2.setVisibility(View.VISIBLE);
                                        amtInfoCheck2.setText(AppData.amtInfoList.get(i).getName());
                                        bankBranch = AppData.amtInfoList.get(i).getValue();
                                        amtInfoCheck2.setChecked(false);
                                    } else if (i == 2) {
                                        agreeCheckBox.setVisibility(View.VISIBLE);
                                        agreeCheckBox.setText(AppData.amtInfoList.get(i).getName());
                                        bankCity = AppData.amtInfoList.get(i).getValue();
                                        agreeCheckBox.setChecked(false);
                                    } else if (i == 3) {
                                        amtInfoCheck4.setVisibility(View.VISIBLE);
                                        amtInfoCheck4.setText(AppData.amtInfoList.get(i).getName());
                                        fourthAmtValue = AppData.amtInfoList.get(i).getValue();
                                        amtInfoCheck4.setChecked(false);
                                    } else if (i == 4) {
                                        amtInfoCheck5.setVisibility(View.VISIBLE);
                                        amtInfoCheck5.setText(AppData.amtInfoList.get(i).getName());
                                        circleCode = AppData.amtInfoList.get(i).getValue();
                                        amtInfoCheck5.setChecked(false);
                                    }
                                }

                                // Each amount option unchecks the others and puts its value into the amount field.
                                amtInfoCheck1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        if (isChecked) {
                                            getRememberCheckBox(DyanmicActivity.this).setChecked(false);
                                            getAgreeCheckBox(DyanmicActivity.this).setChecked(false);
                                            getNotifyCheckBox(DyanmicActivity.this).setChecked(false);
                                            getAutoCheckBox(DyanmicActivity.this).setChecked(false);
                                            // The cursor goes to the end of the new text. For a
                                            // value of "499", the selection is set to 3.
                                            getAmountInput(DyanmicActivity.this).setText(getCategoryCode(DyanmicActivity.this));
                                            getAmountInput(DyanmicActivity.this).setSelection(getCategoryCode(DyanmicActivity.this).length());
                                        } else {
                                            getAmountInput(DyanmicActivity.this).setText(getSelectedServiceKey(DyanmicActivity.this));
                                        }
                                    }
                                });

                                amtInfoCheck2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        if (isChecked) {
                                            getSaveCheckBox(DyanmicActivity.this).setChecked(false);
                                            getAgreeCheckBox(DyanmicActivity.this).setChecked(false);
                                            getNotifyCheckBox(DyanmicActivity.this).setChecked(false);
                                            getAutoCheckBox(DyanmicActivity.this).setChecked(false);
                                            getAmountInput(DyanmicActivity.this).setText(getPlanCode(DyanmicActivity.this));
                                            getAmountInput(DyanmicActivity.this).setSelection(getPlanCode(DyanmicActivity.this).length());
                                        } else {
                                            getAmountInput(DyanmicActivity.this).setText(getSelectedServiceKey(DyanmicActivity.this));
                                        }
                                    }
                                });

                                agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        if (isChecked) {
                                            getRememberCheckBox(DyanmicActivity.this).setChecked(false);
                                            getSaveCheckBox(DyanmicActivity.this).setChecked(false);
                                            getNotifyCheckBox(DyanmicActivity.this).setChecked(false);
                                            getAutoCheckBox(DyanmicActivity.this).setChecked(false);
                                            getAmountInput(DyanmicActivity.this).setText(getOperatorCode(DyanmicActivity.this));
                                            getAmountInput(DyanmicActivity.this).setSelection(getOperatorCode(DyanmicActivity.this).length());
                                        } else {
                                            getAmountInput(DyanmicActivity.this).setText(getSelectedServiceKey(DyanmicActivity.this));
                                        }
                                    }
                                });

                                amtInfoCheck4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        if (isChecked) {
                                            getRememberCheckBox(DyanmicActivity.this).setChecked(false);
                                            getAgreeCheckBox(DyanmicActivity.this).setChecked(false);
                                            getSaveCheckBox(DyanmicActivity.this).setChecked(false);
                                            getAutoCheckBox(DyanmicActivity.this).setChecked(false);
                                            getAmountInput(DyanmicActivity.this).setText(getRegionCode(DyanmicActivity.this));
                                            getAmountInput(DyanmicActivity.this).setSelection(getRegionCode(DyanmicActivity.this).length());
                                        } else {
                                            getAmountInput(DyanmicActivity.this).setText(getSelectedServiceKey(DyanmicActivity.this));
                                        }
                                    }
                                });

                                amtInfoCheck5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        if (isChecked) {
                                            getRememberCheckBox(DyanmicActivity.this).setChecked(false);
                                            getAgreeCheckBox(DyanmicActivity.this).setChecked(false);
                                            getNotifyCheckBox(DyanmicActivity.this).setChecked(false);
                                            getSaveCheckBox(DyanmicActivity.this).setChecked(false);
                                            getAmountInput(DyanmicActivity.this).setText(getCircleCode(DyanmicActivity.this));
                                            getAmountInput(DyanmicActivity.this).setSelection(getCircleCode(DyanmicActivity.this).length());
                                        } else {
                                            getAmountInput(DyanmicActivity.this).setText(getSelectedServiceKey(DyanmicActivity.this));
                                        }
                                    }
                                });
                            }
                        }
                    } else if (message.equals("false")) {

                        // This reads the status text from the first bill. An exception raised here
                        // is caught by the inner catch and logged with the " BILL ST" tag.
                        new StatusDialog(context, 3).setTitleText(getString(R.string.oops)).setContentText(AppData.billList.get(0).getStatusMessage()).show();
                    } else {
                        new StatusDialog(context, 3).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.something)).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // The " BILL ST" tag marks failures while building the bill view. The outer "
                    // ONST" tag marks failures anywhere else in this callback.
                    Logger.getInstance().log(logTag + " BILL ST");
                    Logger.getInstance().recordException(e);
                }

            } else if (type.equals("ERROR")) {
                // ERROR and all other types show the message text as it was received.
                new StatusDialog(context, 3).setTitleText(getString(R.string.oops)).setContentText(message).show();
            } else {
                new StatusDialog(context, 3).setTitleText(getString(R.string.oops)).setContentText(message).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " ONST");
            Logger.getInstance().recordException(e);
        }
    }

}
