/*
 * Shows the text passed in the errorMessage extra in a dialog-style activity, which closes when
 * the cancel area is tapped.
 */
package com.evriza.www.activity.callmefriend;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evriza.jm.R;

public class PhoneCallErrorDialog extends Activity implements View.OnClickListener
{
    private Context context;
    private TextView errorText;
    private LinearLayout cancelLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.phone_call_error_dialog);
        initViews();
    }

    private void initViews()
    {
        errorText = (TextView) findViewById(R.id.tv_phoneCall_error);
        cancelLayout = (LinearLayout) findViewById(R.id.linear_cancel);
        cancelLayout.setOnClickListener(this);
        // The message is shown exactly as given, and a missing extra leaves the text view empty.
        String errorString = this.getIntent().getStringExtra("errorMessage");
        errorText.setText(errorString);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        // Cancel only finishes this activity, and nothing is returned to the caller.
        case R.id.linear_cancel:
            finish();
            break;
        default:
            break;
        }
    }
}
