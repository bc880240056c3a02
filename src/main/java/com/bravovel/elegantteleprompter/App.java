/*
 * Application class that inherits all its behaviour from BaseApp and adds nothing.
 */
package com.bravovel.elegantteleprompter;

import app.base.BaseApp;

public class App extends BaseApp {}
