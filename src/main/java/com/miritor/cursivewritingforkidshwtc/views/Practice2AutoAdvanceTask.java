/*
 * Self-rescheduling auto-advance step that moves index forward, slides to the next page, then
 * reposts itself on the shared handler after delayMillis.
 */
package com.miritor.cursivewritingforkidshwtc.views;

class Practice2AutoAdvanceTask implements Runnable {
	final Practice2 practice;
	
	Practice2AutoAdvanceTask(Practice2 p) {
		this.practice=p;
	}
		@Override
		public void run() {
			practice.index++;
			practice.slideToPage(true);
			practice.handler.postDelayed(this,practice.delayMillis);
		}
	}
