/*
 * Builds in code a vertical form with a text field of at least five lines and a send button.
 * Sending trims the text and refuses an empty report with a toast; otherwise it opens a chooser
 * for an ACTION_SEND mail carrying the reporter address, subject and text from resources.
 */
package com.beldabex.android.reporter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.beldabex.android.rtl.nowidget.R;

/**
 * A form for a report, sent by mail to the reporter address; an empty report is refused.
 */
public abstract class ReporterActivityAbstract extends FragmentActivity
{
	private EditText report;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		report = new EditText(this);
		report.setHint(R.string.reporter_hint);
		report.setMinLines(5);
		layout.addView(report);
		Button send = new Button(this);
		send.setText(R.string.reporter_send);
		// Not the activity itself: subclasses take the activity's clicks for their action bar.
		send.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				send();
			}
		});
		layout.addView(send);
		setContentView(layout);
	}

	private void send()
	{
		// Trimming makes a whitespace-only report count as empty.
		String text = report.getText().toString().trim();
		if (TextUtils.isEmpty(text))
		{
			Toast.makeText(this, R.string.reporter_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		// The message/rfc822 type limits the offered apps to those that handle mail.
		Intent mail = new Intent(Intent.ACTION_SEND).setType("message/rfc822");
		// EXTRA_EMAIL takes an array of addresses.
		mail.putExtra(Intent.EXTRA_EMAIL, new String[] { getString(R.string.reporter_email) });
		mail.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.reporter));
		mail.putExtra(Intent.EXTRA_TEXT, text);
		// The chooser is shown every time instead of a default app.
		startActivity(Intent.createChooser(mail, getString(R.string.reporter)));
	}
}
