// Stand-in for App Inventor's Component, written for this app: what a screen, a WebViewer and a
// Clock are, and what the frames cast an event's source to.
package com.google.appinventor.components.runtime;

public interface Component
{
}
