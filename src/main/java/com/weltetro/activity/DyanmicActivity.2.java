package com.weltetro.activity;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import java.util.ArrayList;

import com.weltetro.R;

import base.BaseActivity;

import dialog.MessageDialog;

import listener.RechargeListener;
import listener.ResponseListener;

import logging.Logger;

/**
 * Activity that holds up to ten input sections, each of which can show as a single-line text box,
 * a multi-line box, a dropdown or a file pick. Each section has one validateXSection and one
 * getXValue method, and these read the flags and views declared below.
 */
public class DyanmicActivity extends BaseActivity implements View.OnClickListener,
        RechargeListener,
        ResponseListener {
    public static final String logTag;
    public EditText section9TextboxInput;
    public EditText section2DropdownInput;
    public LinearLayout duePanel;
    public EditText section9MultilineInput;
    public String section2DropdownValue;
    public EditText section7TextboxInput;
    public TextView dueLabel;
    public LinearLayout cardPanel;
    public EditText section9DropdownInput;
    public EditText section7MultilineInput;
    public String section9DropdownValue;
    public Context context;
    public EditText section5TextboxInput;
    public TextView cardLabel;
    public LinearLayout detailsPanel;
    public EditText section7DropdownInput;
    public EditText section5MultilineInput;
    public String section7DropdownValue;
    public EditText section3TextboxInput;
    public TextView infoLabel;
    public LinearLayout infoPanel;
    public EditText section5DropdownInput;
    public EditText section3MultilineInput;
    public String section5DropdownValue;
    public ArrayList amountItems;
    public EditText section3DropdownInput;
    public ListView amountList;
    public String section3DropdownValue;
    public ArrayAdapter amountAdapter;
    public LinearLayout amountPanel;
    public EditText section10TextboxInput;
    public EditText section10MultilineInput;
    public EditText section8TextboxInput;
    public EditText section10DropdownInput;
    public EditText section8MultilineInput;
    public String section10DropdownValue;
    public Button submitButton;
    public EditText section6TextboxInput;
    public EditText section8DropdownInput;
    public EditText section6MultilineInput;
    public String section8DropdownValue;
    public EditText section4TextboxInput;
    public EditText section6DropdownInput;
    public EditText section4MultilineInput;
    public String section6DropdownValue;
    public EditText section1TextboxInput;
    public EditText section4DropdownInput;
    public EditText section1MultilineInput;
    public String section4DropdownValue;
    public EditText section1DropdownInput;
    public String section1DropdownValue;
    public EditText section2TextboxInput;
    public EditText section2MultilineInput;
    /**
     * Every section starts hidden, with no input kind active and not mandatory. Until something
     * sets these flags, each validate method returns true and each getter returns "".
     */
    public boolean section1Visible = false;
    public boolean section1TextboxActive = false;
    public boolean section1MultilineActive = false;
    public boolean section1DropdownActive = false;
    public boolean section1FileActive = false;
    /**
     * The text shown as the dialog body when a mandatory section is left empty. It is used as it
     * stands, so whatever sets up the section is expected to replace or extend it.
     */
    public String section1ErrorText = "invalid ";
    /**
     * This stays null until a file is chosen. The validate methods call length() on it without a
     * null check, so a null value throws and the section fails through the catch block, with no
     * dialog shown.
     */
    public String section1FileValue = null;
    public boolean section1Mandatory = false;
    public boolean section3Visible = false;
    public boolean section3TextboxActive = false;
    public boolean section3MultilineActive = false;
    public boolean section3DropdownActive = false;
    public boolean section3FileActive = false;
    public String section3ErrorText = "invalid ";
    public String section3FileValue = null;
    public boolean section3Mandatory = false;
    public boolean section4Visible = false;
    public boolean section4TextboxActive = false;
    public boolean section4MultilineActive = false;
    public boolean section4DropdownActive = false;
    public boolean section4FileActive = false;
    public String section4ErrorText = "invalid ";
    public String section4FileValue = null;
    public boolean section4Mandatory = false;
    public boolean section5Visible = false;
    public boolean section5TextboxActive = false;
    public boolean section5MultilineActive = false;
    public boolean section5DropdownActive = false;
    public boolean section5FileActive = false;
    public String section5ErrorText = "invalid ";
    public String extraInfo = "";
    public String section5FileValue = null;
    public boolean section5Mandatory = false;
    public boolean section6Visible = false;
    public boolean section6TextboxActive = false;
    public boolean section6MultilineActive = false;
    public boolean section6DropdownActive = false;
    public boolean section6FileActive = false;
    public String section6ErrorText = "invalid ";
    public String section6FileValue = null;
    public boolean section6Mandatory = false;
    public boolean section7Visible = false;
    public boolean section7TextboxActive = false;
    public boolean section7MultilineActive = false;
    public boolean section7DropdownActive = false;
    public boolean section7FileActive = false;
    public String section7ErrorText = "invalid ";
    public String extraLabel = "";
    public String section7FileValue = null;
    public boolean section7Mandatory = false;
    public boolean section8Visible = false;
    public boolean section8TextboxActive = false;
    public boolean section8MultilineActive = false;
    public boolean section8DropdownActive = false;
    public boolean section8FileActive = false;
    public String section8ErrorText = "invalid ";
    public String section8FileValue = null;
    public boolean section8Mandatory = false;
    public boolean section9Visible = false;
    public boolean section9TextboxActive = false;
    public boolean section9MultilineActive = false;
    public boolean section9DropdownActive = false;
    public boolean section9FileActive = false;
    public String section9ErrorText = "invalid ";
    public String section9FileValue = null;
    public boolean section9Mandatory = false;
    public boolean section10Visible = false;
    public boolean section10TextboxActive = false;
    public boolean section10MultilineActive = false;
    public boolean section10DropdownActive = false;
    public boolean section10FileActive = false;
    public String section10ErrorText = "invalid ";
    public String section10FileValue = null;
    public boolean section10Mandatory = false;
    public String section2ErrorText = "invalid ";
    public boolean section2Visible = false;
    public boolean section2TextboxActive = false;
    public boolean section2MultilineActive = false;
    public boolean section2DropdownActive = false;
    public boolean section2FileActive = false;
    public String section2FileValue = null;
    public boolean section2Mandatory = false;

    // Shows a warning and returns false when the visible, mandatory input of the section is empty.
    public final boolean validateFirstSection() {
        try {
            // Hidden or optional sections always pass, whatever their views hold.
            if (section1Visible && section1Mandatory) {
                // Only one input kind is checked per section, in the order text box, multi-line,
                // dropdown, file. If more than one flag is set, the later kinds are ignored.
                if (section1TextboxActive) {
                    // Trimming means input made only of whitespace counts as empty. For example, "
                    // " trims to length 0 and fails.
                    if (section1TextboxInput.getText().toString().trim().length() < 1) {
                        // Each empty field opens a new dialog and returns at once, so only the
                        // first failing check in the section produces a message.
                        new MessageDialog(context, 3)
                                .setTitleText(context.getResources().getString(R.string.oops))
                                .setContentText(section1ErrorText).show();
                        return false;
                    }
                } else if (section1MultilineActive) {
                    if (section1MultilineInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section1ErrorText).show();
                        return false;
                    }
                } else if (section1DropdownActive) {
                    // The dropdown is checked through the text shown in its EditText, not through
                    // section1DropdownValue, so the two must be kept in step by whatever fills the
                    // dropdown.
                    if (section1DropdownInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section1ErrorText).show();
                        return false;
                    }
                } else if (section1FileActive && section1FileValue.length() < 1) {
                    new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section1ErrorText).show();
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // The " VDO" marker is the same in every validate and get method, so the log does not
            // say which section failed.
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().logException(e);
            return false;
        }
    }

    /**
     * Same rules as validateFirstSection, applied to section 2's flags, views and error text.
     */
    public final boolean validateSecondSection() {
        try {
            if (section2Visible && section2Mandatory) {
                if (section2TextboxActive) {
                    if (section2TextboxInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section2ErrorText).show();
                        return false;
                    }
                } else if (section2MultilineActive) {
                    if (section2MultilineInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section2ErrorText).show();
                        return false;
                    }
                } else if (section2DropdownActive) {
                    if (section2DropdownInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section2ErrorText).show();
                        return false;
                    }
                } else if (section2FileActive && section2FileValue.length() < 1) {
                    new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section2ErrorText).show();
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().logException(e);
            return false;
        }
    }

    /**
     * Same rules as validateFirstSection, for section 3.
     */
    public final boolean validateThirdSection() {
        try {
            if (section3Visible && section3Mandatory) {
                if (section3TextboxActive) {
                    if (section3TextboxInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section3ErrorText).show();
                        return false;
                    }
                } else if (section3MultilineActive) {
                    if (section3MultilineInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section3ErrorText).show();
                        return false;
                    }
                } else if (section3DropdownActive) {
                    if (section3DropdownInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section3ErrorText).show();
                        return false;
                    }
                } else if (section3FileActive && section3FileValue.length() < 1) {
                    new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section3ErrorText).show();
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().logException(e);
            return false;
        }
    }

    /**
     * Same rules as validateFirstSection, for section 4.
     */
    public final boolean validateFourthSection() {
        try {
            if (section4Visible && section4Mandatory) {
                if (section4TextboxActive) {
                    if (section4TextboxInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section4ErrorText).show();
                        return false;
                    }
                } else if (section4MultilineActive) {
                    if (section4MultilineInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section4ErrorText).show();
                        return false;
                    }
                } else if (section4DropdownActive) {
                    if (section4DropdownInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section4ErrorText).show();
                        return false;
                    }
                } else if (section4FileActive && section4FileValue.length() < 1) {
                    new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section4ErrorText).show();
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().logException(e);
            return false;
        }
    }

    /**
     * Same rules as validateFirstSection, for section 5.
     */
    public final boolean validateFifthSection() {
        try {
            if (section5Visible && section5Mandatory) {
                if (section5TextboxActive) {
                    if (section5TextboxInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section5ErrorText).show();
                        return false;
                    }
                } else if (section5MultilineActive) {
                    if (section5MultilineInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section5ErrorText).show();
                        return false;
                    }
                } else if (section5DropdownActive) {
                    if (section5DropdownInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section5ErrorText).show();
                        return false;
                    }
                } else if (section5FileActive && section5FileValue.length() < 1) {
                    new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section5ErrorText).show();
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().logException(e);
            return false;
        }
    }

    /**
     * Same rules as validateFirstSection, for section 6.
     */
    public final boolean validateSixthSection() {
        try {
            if (section6Visible && section6Mandatory) {
                if (section6TextboxActive) {
                    if (section6TextboxInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section6ErrorText).show();
                        return false;
                    }
                } else if (section6MultilineActive) {
                    if (section6MultilineInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section6ErrorText).show();
                        return false;
                    }
                } else if (section6DropdownActive) {
                    if (section6DropdownInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section6ErrorText).show();
                        return false;
                    }
                } else if (section6FileActive && section6FileValue.length() < 1) {
                    new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section6ErrorText).show();
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().logException(e);
            return false;
        }
    }

    /**
     * Same rules as validateFirstSection, for section 7.
     */
    public final boolean validateSeventhSection() {
        try {
            if (section7Visible && section7Mandatory) {
                if (section7TextboxActive) {
                    if (section7TextboxInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section7ErrorText).show();
                        return false;
                    }
                } else if (section7MultilineActive) {
                    if (section7MultilineInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section7ErrorText).show();
                        return false;
                    }
                } else if (section7DropdownActive) {
                    if (section7DropdownInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section7ErrorText).show();
                        return false;
                    }
                } else if (section7FileActive && section7FileValue.length() < 1) {
                    new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section7ErrorText).show();
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().logException(e);
            return false;
        }
    }

    /**
     * Same rules as validateFirstSection, for section 8.
     */
    public final boolean validateEighthSection() {
        try {
            if (section8Visible && section8Mandatory) {
                if (section8TextboxActive) {
                    if (section8TextboxInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section8ErrorText).show();
                        return false;
                    }
                } else if (section8MultilineActive) {
                    if (section8MultilineInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section8ErrorText).show();
                        return false;
                    }
                } else if (section8DropdownActive) {
                    if (section8DropdownInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section8ErrorText).show();
                        return false;
                    }
                } else if (section8FileActive && section8FileValue.length() < 1) {
                    new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section8ErrorText).show();
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().logException(e);
            return false;
        }
    }

    // Returns the entered or selected value of the section, or "" when it is hidden.
    public final String getSecondValue() {
        String value = "";
        try {
            if (section2Visible) {
                // The kinds are tried in the same order as in validation, text box first. The
                // first active kind decides the result.
                if (section2TextboxActive) {
                    // Text box and multi-line values come back trimmed, so " 50 " is returned as
                    // "50".
                    return section2TextboxInput.getText().toString().trim();
                }
                if (section2MultilineActive) {
                    return section2MultilineInput.getText().toString().trim();
                }
                if (section2DropdownActive) {
                    // This returns the stored dropdown value, not the text of
                    // section2DropdownInput. It may be null if nothing was ever selected, even
                    // though validation checked the EditText text.
                    return section2DropdownValue;
                }
                if (section2FileActive) {
                    // The file value is returned untrimmed, and it may be null when no file was
                    // chosen.
                    value = section2FileValue;
                }
            }
            // A visible section with no active kind also yields "".
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().logException(e);
            // On an exception the caller gets "" rather than null, which is the same result as for
            // a hidden section.
            return "";
        }
    }

    /**
     * Same rules as validateFirstSection, for section 9.
     */
    public final boolean validateNinthSection() {
        try {
            if (section9Visible && section9Mandatory) {
                if (section9TextboxActive) {
                    if (section9TextboxInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section9ErrorText).show();
                        return false;
                    }
                } else if (section9MultilineActive) {
                    if (section9MultilineInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section9ErrorText).show();
                        return false;
                    }
                } else if (section9DropdownActive) {
                    if (section9DropdownInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section9ErrorText).show();
                        return false;
                    }
                } else if (section9FileActive && section9FileValue.length() < 1) {
                    new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section9ErrorText).show();
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().logException(e);
            return false;
        }
    }

    /**
     * Same rules as getSecondValue, for section 1: trimmed text, the raw dropdown value or the
     * file value, "" when hidden or on error.
     */
    public final String getFirstValue() {
        String value = "";
        try {
            if (section1Visible) {
                if (section1TextboxActive) {
                    return section1TextboxInput.getText().toString().trim();
                }
                if (section1MultilineActive) {
                    return section1MultilineInput.getText().toString().trim();
                }
                if (section1DropdownActive) {
                    return section1DropdownValue;
                }
                if (section1FileActive) {
                    value = section1FileValue;
                }
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().logException(e);
            return "";
        }
    }

    /**
     * Same rules as validateFirstSection, for section 10.
     */
    public final boolean validateTenthSection() {
        try {
            if (section10Visible && section10Mandatory) {
                if (section10TextboxActive) {
                    if (section10TextboxInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section10ErrorText).show();
                        return false;
                    }
                } else if (section10MultilineActive) {
                    if (section10MultilineInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section10ErrorText).show();
                        return false;
                    }
                } else if (section10DropdownActive) {
                    if (section10DropdownInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section10ErrorText).show();
                        return false;
                    }
                } else if (section10FileActive && section10FileValue.length() < 1) {
                    new MessageDialog(context, 3).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section10ErrorText).show();
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().logException(e);
            return false;
        }
    }

    /**
     * Same rules as getSecondValue, for section 3.
     */
    public final String getThirdValue() {
        String value = "";
        try {
            if (section3Visible) {
                if (section3TextboxActive) {
                    return section3TextboxInput.getText().toString().trim();
                }
                if (section3MultilineActive) {
                    return section3MultilineInput.getText().toString().trim();
                }
                if (section3DropdownActive) {
                    return section3DropdownValue;
                }
                if (section3FileActive) {
                    value = section3FileValue;
                }
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().logException(e);
            return "";
        }
    }

    /**
     * Same rules as getSecondValue, for section 4.
     */
    public final String getFourthValue() {
        String value = "";
        try {
            if (section4Visible) {
                if (section4TextboxActive) {
                    return section4TextboxInput.getText().toString().trim();
                }
                if (section4MultilineActive) {
                    return section4MultilineInput.getText().toString().trim();
                }
                if (section4DropdownActive) {
                    return section4DropdownValue;
                }
                if (section4FileActive) {
                    value = section4FileValue;
                }
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().logException(e);
            return "";
        }
    }

    /**
     * Same rules as getSecondValue, for section 5.
     */
    public final String getFifthValue() {
        String value = "";
        try {
            if (section5Visible) {
                if (section5TextboxActive) {
                    return section5TextboxInput.getText().toString().trim();
                }
                if (section5MultilineActive) {
                    return section5MultilineInput.getText().toString().trim();
                }
                if (section5DropdownActive) {
                    return section5DropdownValue;
                }
                if (section5FileActive) {
                    value = section5FileValue;
                }
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().logException(e);
            return "";
        }
    }

    /**
     * Same rules as getSecondValue, for section 6.
     */
    public final String getSixthValue() {
        String value = "";
        try {
            if (section6Visible) {
                if (section6TextboxActive) {
                    return section6TextboxInput.getText().toString().trim();
                }
                if (section6MultilineActive) {
                    return section6MultilineInput.getText().toString().trim();
                }
                if (section6DropdownActive) {
                    return section6DropdownValue;
                }
                if (section6FileActive) {
                    value = section6FileValue;
                }
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().logException(e);
            return "";
        }
    }

    /**
     * Same rules as getSecondValue, for section 7.
     */
    public final String getSeventhValue() {
        String value = "";
        try {
            if (section7Visible) {
                if (section7TextboxActive) {
                    return section7TextboxInput.getText().toString().trim();
                }
                if (section7MultilineActive) {
                    return section7MultilineInput.getText().toString().trim();
                }
                if (section7DropdownActive) {
                    return section7DropdownValue;
                }
                if (section7FileActive) {
                    value = section7FileValue;
                }
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().logException(e);
            return "";
        }
    }

    /**
     * Same rules as getSecondValue, for section 8.
     */
    public final String getEighthValue() {
        String value = "";
        try {
            if (section8Visible) {
                if (section8TextboxActive) {
                    return section8TextboxInput.getText().toString().trim();
                }
                if (section8MultilineActive) {
                    return section8MultilineInput.getText().toString().trim();
                }
                if (section8DropdownActive) {
                    return section8DropdownValue;
                }
                if (section8FileActive) {
                    value = section8FileValue;
                }
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().logException(e);
            return "";
        }
    }

    /**
     * Same rules as getSecondValue, for section 9.
     */
    public final String getNinthValue() {
        String value = "";
        try {
            if (section9Visible) {
                if (section9TextboxActive) {
                    return section9TextboxInput.getText().toString().trim();
                }
                if (section9MultilineActive) {
                    return section9MultilineInput.getText().toString().trim();
                }
                if (section9DropdownActive) {
                    return section9DropdownValue;
                }
                if (section9FileActive) {
                    value = section9FileValue;
                }
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().logException(e);
            return "";
        }
    }

    /**
     * Same rules as getSecondValue, for section 10.
     */
    public final String getTenthValue() {
        String value = "";
        try {
            if (section10Visible) {
                if (section10TextboxActive) {
                    return section10TextboxInput.getText().toString().trim();
                }
                if (section10MultilineActive) {
                    return section10MultilineInput.getText().toString().trim();
                }
                if (section10DropdownActive) {
                    return section10DropdownValue;
                }
                if (section10FileActive) {
                    value = section10FileValue;
                }
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().logException(e);
            return "";
        }
    }
}
