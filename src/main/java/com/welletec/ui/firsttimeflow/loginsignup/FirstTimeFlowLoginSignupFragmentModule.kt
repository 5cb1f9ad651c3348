package com.welletec.ui.firsttimeflow.loginsignup

import dagger.Module

/**
 * Module of both login/signup fragment components: the fragments take everything they inject from
 * the first-time-flow activity component, so it provides nothing.
 */
@Module
class FirstTimeFlowLoginSignupFragmentModule
