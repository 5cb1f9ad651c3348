package com.welletec.deeplinking;

import android.content.Context;
import android.content.Intent;

/**
 * Creates intents for a deep link.
 */
public interface IntentCreator {

    /**
     * Builds the intent that opens the linked screen from the given context.
     */
    Intent createIntent(Context context);

}
