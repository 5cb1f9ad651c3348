/*
 * Declares what the first time flow graph exposes: seven dependencies for code holding the
 * component, plus inject methods for FirstTimeFlowActivity and Track20ArtistsActivity. It extends
 * ActivityComponent, and DaggerFirstTimeFlowActivityComponent implements it, taking most values
 * from the application component.
 */
package com.welletec.ui.firsttimeflow;

import com.facebook.CallbackManager;
import com.welletec.dagger.component.ActivityComponent;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.FirstTimeFlowRepository;
import com.welletec.repository.SearchRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;
import com.welletec.ui.Track20ArtistsActivity;
import com.welletec.utils.json.JsonConverter;

public interface FirstTimeFlowActivityComponent extends ActivityComponent {
	SearchRepository searchRepository();
	SessionRepository sessionRepository();
	UserRepository userRepository();
	AnalyticsRepository analyticsRepository();
	FirstTimeFlowRepository firstTimeFlowRepository();
	CallbackManager callbackManager();
	JsonConverter jsonConverter();
	void inject(FirstTimeFlowActivity firstTimeFlowActivity);
	void inject(Track20ArtistsActivity track20ArtistsActivity);
}
