package com.weltetro.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.weltetro.R;
import com.weltetro.model.FieldEightContent;
import com.weltetro.model.FieldFiveContent;
import com.weltetro.model.FieldFourContent;
import com.weltetro.model.FieldNineContent;
import com.weltetro.model.FieldSevenContent;
import com.weltetro.model.FieldSixContent;
import com.weltetro.model.FieldThreeContent;
import com.weltetro.model.FieldTwoContent;
import com.weltetro.model.RechargeBean;
import java.util.ArrayList;
import kb.RechargeListener;
import kb.ResponseListener;
import la.SessionManager;
import oc.AppData;
import t7.h_2;

/**
 * Screen whose input fields, lists and attachments are filled from the shared AppData lists,
 * filtered by selectedId. Recharge results arrive through onRechargeResponse, and picked files
 * through onActivityResult.
 */
public class DyanmicActivity extends g.c_2 implements View.OnClickListener, RechargeListener, ResponseListener {

    public ArrayList fieldTwoNames;
    public ArrayList cashbackItems;
    public ArrayList amountItems;
    public ArrayList discountItems;
    public ArrayList dueItems;
    public ArrayList descriptionItems;
    public ArrayList eightContentItems;
    public ArrayList bankNames;

    public Context context;
    /**
     * Starts empty, so the list loaders match only entries whose id is the empty string until a
     * real id is assigned.
     */
    public String selectedId = "";
    public SessionManager config;
    public String invalidPrefix = "invalid ";

    public static final String logTag;

    public TextView dueHint, cashbackHint, amountHint, discountHint;
    public ListView listView;
    public ArrayAdapter adapter;

    public ImageView detailIcon, connectionIcon, attachmentImage, cashbackIcon, amountIcon;
    public ImageView field3FileImage, field8FileImage;

    public TextView descriptionLabel, field4FileLabel;

    public LinearLayout descriptionPanel, containerTwo;

    public EditText field5MultilineInput, amountInput, amountInput2;

    public TextView field5TextboxError, billNumber, amountHintLabel;

    public EditText amountInput3;

    public Button submitButton;

    public String selectedText;

    /**
     * Each attachment field below holds the Base64 text of the file or image picked for one field.
     * It is null until a pick succeeds, and a later pick for the same field overwrites it.
     */
    public String pendingInvoiceId = null;

    public String eighthTextD = null, ninthTextD = null, pendingRefundId = null, pendingAdjustment = null;

    public String firstTextD = null;

    public String pendingCallback = null;
    public boolean field3TextboxActive = false;

    public String field3Label = "";

    public String cachedUrl = null;

    public String fifthTextD = null;

    public String field5Label = "";

    public String lastRequestId2 = null;

    public TextView field2FileLabel, field1FileLabel, field3FileLabel, field10FileLabel;

    public ImageView field1FileImage, field10FileImage, field7FileImage;

    // Collects, in order, the names of the entries that belong to the selected id.
    public final void loadFieldTwoNames() {
        fieldTwoNames = new ArrayList();
        int count = 0;
        if (AppData.fieldTwoList != null && AppData.fieldTwoList.size() > 0) {
            for (int i = 0; i < AppData.fieldTwoList.size(); i++) {
                if (((FieldTwoContent) AppData.fieldTwoList.get(i)).getId().equals(selectedId)) {
                    fieldTwoNames.add(count, ((FieldTwoContent) AppData.fieldTwoList.get(i)).getName());
                    count++;
                }
            }
        }
    }

    /**
     * Same filtering as loadFieldTwoNames, over fieldThreeList into cashbackItems. A null or empty
     * source list leaves the result empty rather than null.
     */
    public final void loadFieldThreeNames() {
        cashbackItems = new ArrayList();
        int count = 0;
        if (AppData.fieldThreeList != null && AppData.fieldThreeList.size() > 0) {
            for (int i = 0; i < AppData.fieldThreeList.size(); i++) {
                if (((FieldThreeContent) AppData.fieldThreeList.get(i)).getId().equals(selectedId)) {
                    cashbackItems.add(count, ((FieldThreeContent) AppData.fieldThreeList.get(i)).getName());
                    count++;
                }
            }
        }
    }

    /**
     * Same filtering over fieldFourList into amountItems. Every call replaces the list, so earlier
     * contents are dropped.
     */
    public final void loadFieldFourNames() {
        amountItems = new ArrayList();
        int count = 0;
        if (AppData.fieldFourList != null && AppData.fieldFourList.size() > 0) {
            for (int i = 0; i < AppData.fieldFourList.size(); i++) {
                if (((FieldFourContent) AppData.fieldFourList.get(i)).getId().equals(selectedId)) {
                    amountItems.add(count, ((FieldFourContent) AppData.fieldFourList.get(i)).getName());
                    count++;
                }
            }
        }
    }


    @Override
    public void onRechargeResponse(String action, String action2, RechargeBean bean) {
        try {
            // The progress indicator is dismissed before any branch runs, so it closes even when
            // the response is an error.
            dismissProgress();
            // A RECHARGE action with a null bean falls through to the generic server message, not
            // the ERROR branch.
            if (action.equals("RECHARGE") && bean != null) {
                // A null status throws here. The catch below logs it, and no dialog is shown.
                if (bean.getStatus().equals("SUCCESS")) {
                    config.setBalance(bean.getBalance());
                    new wg.c_2(context, 2).p(bean.getStatus()).n(bean.getRemark()).show();
                } else if (bean.getStatus().equals("PENDING")) {
                    config.setBalance(bean.getBalance());
                    new wg.c_2(context, 2).p(getString(R.string.pending)).n(bean.getRemark()).show();
                } else if (bean.getStatus().equals("FAILED")) {
                    config.setBalance(bean.getBalance());
                    new wg.c_2(context, 1).p(bean.getStatus()).n(bean.getRemark()).show();
                } else {
                    new wg.c_2(context, 1).p(bean.getStatus()).n(bean.getRemark()).show();
                }
                // The inputs are cleared only after a RECHARGE response with a bean, whatever its
                // status, so a failed attempt also loses the typed values.
                amountInput.setText("");
                amountInput2.setText("");
                updateOperatorFields();
            } else if (action.equals("ERROR")) {
                // For ERROR, the second argument carries the message text shown to the user.
                new wg.c_2(context, 3).p(getString(R.string.oops)).n(action2).show();
            } else {
                new wg.c_2(context, 3).p(getString(R.string.oops)).n(getString(R.string.server)).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            h_2.b().d(logTag + "  oR");
            h_2.b().e(e);
        }
    }


    /**
     * Same filtering over fieldFiveList into discountItems, keeping source order.
     */
    public final void loadFieldFiveNames() {
        discountItems = new ArrayList();
        int count = 0;
        if (AppData.fieldFiveList != null && AppData.fieldFiveList.size() > 0) {
            for (int i = 0; i < AppData.fieldFiveList.size(); i++) {
                if (((FieldFiveContent) AppData.fieldFiveList.get(i)).getId().equals(selectedId)) {
                    discountItems.add(count, ((FieldFiveContent) AppData.fieldFiveList.get(i)).getName());
                    count++;
                }
            }
        }
    }


    /**
     * Same filtering over fieldSixList into dueItems.
     */
    public final void loadFieldSixNames() {
        dueItems = new ArrayList();
        int count = 0;
        if (AppData.fieldSixList != null && AppData.fieldSixList.size() > 0) {
            for (int i = 0; i < AppData.fieldSixList.size(); i++) {
                if (((FieldSixContent) AppData.fieldSixList.get(i)).getId().equals(selectedId)) {
                    dueItems.add(count, ((FieldSixContent) AppData.fieldSixList.get(i)).getName());
                    count++;
                }
            }
        }
    }

    /**
     * Same filtering over fieldSevenList into descriptionItems.
     */
    public final void loadFieldSevenNames() {
        descriptionItems = new ArrayList();
        int count = 0;
        if (AppData.fieldSevenList != null && AppData.fieldSevenList.size() > 0) {
            for (int i = 0; i < AppData.fieldSevenList.size(); i++) {
                if (((FieldSevenContent) AppData.fieldSevenList.get(i)).getId().equals(selectedId)) {
                    descriptionItems.add(count, ((FieldSevenContent) AppData.fieldSevenList.get(i)).getName());
                    count++;
                }
            }
        }
    }

    /**
     * Same filtering over fieldEightList into eightContentItems.
     */
    public final void loadFieldEightNames() {
        eightContentItems = new ArrayList();
        int count = 0;
        if (AppData.fieldEightList != null && AppData.fieldEightList.size() > 0) {
            for (int i = 0; i < AppData.fieldEightList.size(); i++) {
                if (((FieldEightContent) AppData.fieldEightList.get(i)).getId().equals(selectedId)) {
                    eightContentItems.add(count, ((FieldEightContent) AppData.fieldEightList.get(i)).getName());
                    count++;
                }
            }
        }
    }

    /**
     * Same filtering over fieldNineList into bankNames.
     */
    public final void loadFieldNineNames() {
        bankNames = new ArrayList();
        int count = 0;
        if (AppData.fieldNineList != null && AppData.fieldNineList.size() > 0) {
            for (int i = 0; i < AppData.fieldNineList.size(); i++) {
                if (((FieldNineContent) AppData.fieldNineList.get(i)).getId().equals(selectedId)) {
                    bankNames.add(count, ((FieldNineContent) AppData.fieldNineList.get(i)).getName());
                    count++;
                }
            }
        }
    }

    // Request codes 101..109 and 1010 return a picked image, 111..119 and 1110 a picked file,
    // for the fields one to ten.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks are ignored, and the stored attachment values stay as they
        // were.
        if (resultCode == RESULT_OK) {
            // A RESULT_OK result with no Intent throws here, and nothing below catches it.
            Uri uri = data.getData();
            // The super call runs a second time for successful results.
            super.onActivityResult(requestCode, resultCode, data);

            if (requestCode == 101) {
                try {
                    // Image picks first load the URI into the ImageView, then take the bitmap back
                    // from its drawable. If the drawable is not a BitmapDrawable or is null, the
                    // cast throws and the field value stays unchanged.
                    String path = getFileName(uri);
                    field1FileLabel.setText(path);
                    field1FileImage.setImageURI(uri);
                    Bitmap photoBitmap = ((BitmapDrawable) field1FileImage.getDrawable()).getBitmap();
                    firstTextD = encodeBitmapToBase64(photoBitmap);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    h_2.b().e(ex);
                }
            } else if (requestCode == 111) {
                // This check always passes because it sits inside the outer RESULT_OK test, so the
                // else toast is never reached.
                if (resultCode == RESULT_OK) {
                    try {
                        String path = getFileName(uri);
                        field1FileLabel.setText(path);
                        // File picks encode from uri.getPath(), the path part of the URI, rather
                        // than opening the content through a resolver.
                        firstTextD = encodeFileBase64(uri.getPath());
                        Toast.makeText(DyanmicActivity.this, field1FileLabel.getText().toString().trim(), Toast.LENGTH_LONG).show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        h_2.b().e(ex);
                    }
                } else {
                    Toast.makeText(DyanmicActivity.this, getResources().getString(R.string.something), Toast.LENGTH_LONG).show();
                }
            }


            // Each request-code pair is tested independently, not as one else-if chain, but only
            // one pair can match a given code.
            if (requestCode == 102) {
                try {
                    String path = getFileName(uri);
                    field2FileLabel.setText(path);
                    connectionIcon.setImageURI(uri);
                    Bitmap photoBitmap = ((BitmapDrawable) connectionIcon.getDrawable()).getBitmap();
                    // The second field's Base64 data is stored in pendingCallback.
                    pendingCallback = encodeBitmapToBase64(photoBitmap);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    h_2.b().e(ex);
                }
            } else if (requestCode == 112) {
                try {
                    String path = getFileName(uri);
                    field2FileLabel.setText(path);
                    pendingCallback = encodeFileBase64(uri.getPath());
                    Toast.makeText(DyanmicActivity.this, field2FileLabel.getText().toString().trim(), Toast.LENGTH_LONG).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    h_2.b().e(ex);
                }
            }


            if (requestCode == 103) {
                try {
                    String path = getFileName(uri);
                    field3FileLabel.setText(path);
                    field3FileImage.setImageURI(uri);
                    Bitmap photoBitmap = ((BitmapDrawable) field3FileImage.getDrawable()).getBitmap();
                    // The third field's Base64 data is stored in cachedUrl.
                    cachedUrl = encodeBitmapToBase64(photoBitmap);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    h_2.b().e(ex);
                }
            } else if (requestCode == 113) {
                try {
                    String path = getFileName(uri);
                    field3FileLabel.setText(path);
                    cachedUrl = encodeFileBase64(uri.getPath());
                    Toast.makeText(DyanmicActivity.this, field3FileLabel.getText().toString().trim(), Toast.LENGTH_LONG).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    h_2.b().e(ex);
                }
            }

            if (requestCode == 104) {
                try {
                    String path = getFileName(uri);
                    field4FileLabel.setText(path);
                    attachmentImage.setImageURI(uri);
                    Bitmap photoBitmap = ((BitmapDrawable) attachmentImage.getDrawable()).getBitmap();
                    // The fourth field's data goes into fifthTextD, not a field named after four.
                    fifthTextD = encodeBitmapToBase64(photoBitmap);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    h_2.b().e(ex);
                }
            } else if (requestCode == 114) {
                try {
                    String path = getFileName(uri);
                    field4FileLabel.setText(path);
                    fifthTextD = encodeFileBase64(uri.getPath());
                    Toast.makeText(DyanmicActivity.this, field4FileLabel.getText().toString().trim(), Toast.LENGTH_LONG).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    h_2.b().e(ex);
                }
            }

            if (requestCode == 105) {
                try {
                    String path = getFileName(uri);
                    // The fifth field reuses cashbackHint and cashbackIcon as its label and
                    // preview, and stores its data in lastRequestId2.
                    cashbackHint.setText(path);
                    cashbackIcon.setImageURI(uri);
                    Bitmap photoBitmap = ((BitmapDrawable) cashbackIcon.getDrawable()).getBitmap();
                    lastRequestId2 = encodeBitmapToBase64(photoBitmap);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    h_2.b().e(ex);
                }
            } else if (requestCode == 115) {
                try {
                    String path = getFileName(uri);
                    cashbackHint.setText(path);
                    lastRequestId2 = encodeFileBase64(uri.getPath());
                    Toast.makeText(DyanmicActivity.this, cashbackHint.getText().toString().trim(), Toast.LENGTH_LONG).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    h_2.b().e(ex);
                }
            }

            if (requestCode == 106) {
                try {
                    String path = getFileName(uri);
                    // The sixth field shows its name in amountHint and stores its data in
                    // pendingInvoiceId.
                    amountHint.setText(path);
                    amountIcon.setImageURI(uri);
                    Bitmap photoBitmap = ((BitmapDrawable) amountIcon.getDrawable()).getBitmap();
                    pendingInvoiceId = encodeBitmapToBase64(photoBitmap);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    h_2.b().e(ex);
                }
            } else if (requestCode == 116) {
                try {
                    String path = getFileName(uri);
                    amountHint.setText(path);
                    pendingInvoiceId = encodeFileBase64(uri.getPath());
                    Toast.makeText(DyanmicActivity.this, amountHint.getText().toString().trim(), Toast.LENGTH_LONG).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    h_2.b().e(ex);
                }
            }

            if (requestCode == 107) {
                try {
                    String path = getFileName(uri);
                    // The seventh field labels with discountHint and stores into eighthTextD.
                    discountHint.setText(path);
                    field7FileImage.setImageURI(uri);
                    Bitmap photoBitmap = ((BitmapDrawable) field7FileImage.getDrawable()).getBitmap();
                    eighthTextD = encodeBitmapToBase64(photoBitmap);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    h_2.b().e(ex);
                }
            } else if (requestCode == 117) {
                try {
                    String path = getFileName(uri);
                    discountHint.setText(path);
                    eighthTextD = encodeFileBase64(uri.getPath());
                    Toast.makeText(DyanmicActivity.this, discountHint.getText().toString().trim(), Toast.LENGTH_LONG).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    h_2.b().e(ex);
                }
            }

            if (requestCode == 108) {
                try {
                    String path = getFileName(uri);
                    // The eighth field labels with dueHint and stores into ninthTextD.
                    dueHint.setText(path);
                    field8FileImage.setImageURI(uri);
                    Bitmap photoBitmap = ((BitmapDrawable) field8FileImage.getDrawable()).getBitmap();
                    ninthTextD = encodeBitmapToBase64(photoBitmap);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    h_2.b().e(ex);
                }
            } else if (requestCode == 118) {
                try {
                    String path = getFileName(uri);
                    dueHint.setText(path);
                    ninthTextD = encodeFileBase64(uri.getPath());
                    Toast.makeText(DyanmicActivity.this, dueHint.getText().toString().trim(), Toast.LENGTH_LONG).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    h_2.b().e(ex);
                }
            }

            if (requestCode == 109) {
                try {
                    String path = getFileName(uri);
                    // The ninth field labels with descriptionLabel and previews in detailIcon,
                    // storing into pendingRefundId.
                    descriptionLabel.setText(path);
                    detailIcon.setImageURI(uri);
                    Bitmap photoBitmap = ((BitmapDrawable) detailIcon.getDrawable()).getBitmap();
                    pendingRefundId = encodeBitmapToBase64(photoBitmap);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    h_2.b().e(ex);
                }
            } else if (requestCode == 119) {
                try {
                    String path = getFileName(uri);
                    descriptionLabel.setText(path);
                    pendingRefundId = encodeFileBase64(uri.getPath());
                    Toast.makeText(DyanmicActivity.this, descriptionLabel.getText().toString().trim(), Toast.LENGTH_LONG).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    h_2.b().e(ex);
                }
            }

            // The tenth field uses 1010 and 1110, which continue the pattern of 10x for images and
            // 11x for files, and stores into pendingAdjustment.
            if (requestCode == 1010) {
                try {
                    String path = getFileName(uri);
                    field10FileLabel.setText(path);
                    field10FileImage.setImageURI(uri);
                    Bitmap photoBitmap = ((BitmapDrawable) field10FileImage.getDrawable()).getBitmap();
                    pendingAdjustment = encodeBitmapToBase64(photoBitmap);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    h_2.b().e(ex);
                }
            } else if (requestCode == 1110) {
                try {
                    String path = getFileName(uri);
                    field10FileLabel.setText(path);
                    pendingAdjustment = encodeFileBase64(uri.getPath());
                    Toast.makeText(DyanmicActivity.this, field10FileLabel.getText().toString().trim(), Toast.LENGTH_LONG).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    h_2.b().e(ex);
                }
            }

        }
    }


}
