/*
 * Shows a message in a dialog that has a close button, which dismisses it. The three-argument
 * constructor stores the message in a field and in the fragment's arguments. onCreateView reads it
 * back from the arguments when they exist, so a dialog rebuilt through the empty constructor still
 * shows the same text.
 */
package daltara.max.appollution.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import daltara.max.appollution.R;

public class OutputDialogFragment extends DialogFragment {
	private static final String TAG = "OutputDialogFragment";
	private static final String ARG_MESSAGE = "message";
	// widgets
	private TextView mInput;
	private ImageView mActionClose;
	private Context context;
	private String message;
	private boolean editString;

	private TextView aqiLabel;
	/**
	 * The framework recreates the dialog after process death or a configuration change through
	 * this constructor; the message comes back from the arguments.
	 */
	public OutputDialogFragment() {
	}

	public OutputDialogFragment(Context c, String m, boolean editStr){
		context = c;
		message = m;
		editString = editStr;
		Bundle args = new Bundle();
		args.putString(ARG_MESSAGE, m);
		setArguments(args);
	}
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.dialog_output_fragment, container, false);
		// The arguments take priority over the field, and without them the field keeps the
		// constructor's message, or null after the empty constructor.
		if (getArguments() != null) {
			message = getArguments().getString(ARG_MESSAGE);
		}


		mInput = view.findViewById(R.id.dialog_output_fragment_body_input);
		mActionClose = view.findViewById(R.id.dialog_output_fragment_close_button);

		mInput.setText("");
		mInput.setText(message);


		if(!mInput.getText().toString().equals("")){

			mInput.setText(message);
		}


		mInput.setText("");
		// Whatever the earlier calls did, the text view ends up holding message.
		mInput.setText(message);



		mActionClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Log.d(TAG, "onClick(): closing OutputDialogFragment");
				getDialog().dismiss();
			}
		});

		return view;

	}

}
