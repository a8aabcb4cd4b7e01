/*
 * Background task that, when the first parameter is "update", passes the second and third
 * parameters to ApiHelper.sendGCM_get, then returns "ok".
 */
package gartevia.plantcare.com.push;

import android.content.Context;
import android.os.AsyncTask;

import gartevia.plantcare.com.webservice.ApiHelper;

public class RegistroGCM extends AsyncTask<String,Integer,String> {
	private Context context;
	private String TAG="TareaRegistroGCM";

	public RegistroGCM(Context context){
		this.context=context;
	}

	@Override
	protected String doInBackground(String... params) {
        params[0].equals("once");


		// This action needs at least three parameters.
		if(params[0].equals("update")){
			ApiHelper.sendGCM_get(context, params[1], params[2]);
		}

		return "ok";
	}

}
