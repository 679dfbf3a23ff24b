/*
 * Posts a FinishAllRunnable to the activity's handler, so finishing runs on that handler's thread.
 */
package com.evriza.www.activity;

class ViewUrlFinisher{
	
	final ViewUrlActivity activity;
	
	ViewUrlFinisher(ViewUrlActivity activity){
		this.activity=activity;
	}
	
	public void finish(){
		activity.handler.post(new FinishAllRunnable(this));
	}
}
