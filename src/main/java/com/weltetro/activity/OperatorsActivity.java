/*
 * The service type from the intent is sent to getOperatorUrl. A reply with status OPERATOR copies
 * the shared AppData.operatorList into operators and builds an OperatorAdapter over it with the
 * same type. Once the adapter exists, typing in the search field asks it to filter by provider. A
 * tap reads operators at the tapped position and passes the type, operator code, icon, name and
 * title to the next screen.
 */
package com.weltetro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.weltetro.R;
import com.weltetro.model.ClickOperatorBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.AppConstants;
import app.history.OperatorAdapter;
import app.net.OperatorRequest;
import data.AppData;
import dialog.MessageDialog;
import listener.ResponseListener;
import session.SessionManager;

/**
 * The operators of one service (the `type` extra) in a grid, searchable by name; a tap opens the
 * operator's form, or the DTH connection screen for that service.
 */
public class OperatorsActivity extends AppCompatActivity implements ResponseListener {

    public String title, type;
    /**
     * This activity's own copy of AppData.operatorList. It is cleared and refilled on each
     * OPERATOR reply and indexed by grid position in the tap handler.
     */
    public List<ClickOperatorBean> operators = new ArrayList<>();
    public GridView grid;
    public EditText search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operators);
        title = getIntent().getStringExtra(AppConstants.keyTitle);
        type = getIntent().getStringExtra(AppConstants.mplanTypeKey);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        grid = findViewById(R.id.gridview);
        // Taps look the operator up in operators by grid position.
        grid.setOnItemClickListener((parent, view, position, id) -> open(operators.get(position)));
        search = findViewById(R.id.search_field);
        search.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter is only set once the reply arrives, so text typed before that is not
                // filtered until typing changes it again.
                if (grid.getAdapter() != null) {
                    ((OperatorAdapter) grid.getAdapter()).filterByProvider(s.toString());
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.keyApiToken, new SessionManager(this).getApiToken());
        params.put(AppConstants.keyType, type);
        params.put(AppConstants.keyFormat, AppConstants.keyJson);
        OperatorRequest.getInstance(this).sendRequest(this, AppConstants.getOperatorUrl, params);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onResponse(String status, String message) {
        // The success status for this request is OPERATOR, not SUCCESS; any other status shows the
        // message as a warning.
        if (status.equals("OPERATOR")) {
            operators.clear();
            operators.addAll(AppData.operatorList);
            // A new adapter replaces any earlier one, so earlier search text is not carried over.
            grid.setAdapter(new OperatorAdapter(this, operators, type));
        } else {
            new MessageDialog(this, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
        }
    }

    public void open(ClickOperatorBean operator) {
        // Only the DTH connection category opens DTHCActivity; every other type opens
        // DyanmicActivity with the same extras.
        Intent intent = new Intent(this, AppConstants.dthConnectionCategory.equals(type) ? DTHCActivity.class : DyanmicActivity.class);
        intent.putExtra(AppConstants.mplanTypeKey, type);
        intent.putExtra(AppConstants.mplanOpCodeKey, operator.getProvidercode());
        intent.putExtra(AppConstants.mplanOpIconKey, operator.getProvidericon());
        intent.putExtra(AppConstants.mplanOpNameKey, operator.getProvidername());
        // The title is passed on so the next screen keeps this service's title.
        intent.putExtra(AppConstants.keyTitle, title);
        startActivity(intent);
    }
}
