/*
 * Posts the caller's form for the operators of one service type. A SUCCESS reply replaces
 * AppData.operatorList from data and ten field lists from field1content through field10content,
 * each built with its own content class, and then answers "OPERATOR". Any other status is passed
 * on unchanged, and every list keeps its old contents.
 */
package app.net;

import android.content.Context;

import com.weltetro.model.ClickOperatorBean;
import com.weltetro.model.FieldEightContent;
import com.weltetro.model.FieldFiveContent;
import com.weltetro.model.FieldFourContent;
import com.weltetro.model.FieldNineContent;
import com.weltetro.model.FieldOneContent;
import com.weltetro.model.FieldSevenContent;
import com.weltetro.model.FieldSixContent;
import com.weltetro.model.FieldTenContent;
import com.weltetro.model.FieldThreeContent;
import com.weltetro.model.FieldTwoContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.volley.PortalRequest;
import data.AppData;
import listener.ResponseListener;

/**
 * Loads the operators of one service type with their form settings into AppData.operatorList, and
 * the options of their drop-down fields into AppData's field lists; answers "OPERATOR".
 */
public class OperatorRequest extends PortalRequest {

    private OperatorRequest(Context context) {
        super(context);
    }

    public static OperatorRequest getInstance(Context context) {
        return instance(OperatorRequest.class, context, OperatorRequest::new);
    }

    public void sendRequest(ResponseListener listener, String url, Map<String, String> params) {
        post(listener, url, params);
    }

    @Override
    protected void onReply(JSONObject json, String statusCode, String status) throws JSONException {
        if (!statusCode.equals("SUCCESS")) {
            deliver(statusCode, status);
            return;
        }
        // All eleven lists are reassigned one after another from this reply. Each array is read
        // with optJSONArray, so a missing key yields null instead of throwing JSONException.
        AppData.operatorList = list(json.optJSONArray("data"), ClickOperatorBean::new);
        // The number in each key matches the list's name: field1content fills fieldOneList and
        // field5content fills fieldFiveContents. Numbers five to eight go to fields ending in
        // Contents; the others go to fields ending in List.
        AppData.fieldOneList = list(json.optJSONArray("field1content"), FieldOneContent::new);
        AppData.fieldTwoList = list(json.optJSONArray("field2content"), FieldTwoContent::new);
        AppData.fieldThreeList = list(json.optJSONArray("field3content"), FieldThreeContent::new);
        AppData.fieldFourList = list(json.optJSONArray("field4content"), FieldFourContent::new);
        AppData.fieldFiveContents = list(json.optJSONArray("field5content"), FieldFiveContent::new);
        AppData.fieldSixContents = list(json.optJSONArray("field6content"), FieldSixContent::new);
        AppData.fieldSevenContents = list(json.optJSONArray("field7content"), FieldSevenContent::new);
        AppData.fieldEightContents = list(json.optJSONArray("field8content"), FieldEightContent::new);
        AppData.fieldNineList = list(json.optJSONArray("field9content"), FieldNineContent::new);
        AppData.fieldTenList = list(json.optJSONArray("field10content"), FieldTenContent::new);
        deliver("OPERATOR", status);
    }
}
