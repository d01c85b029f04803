/*
 * Text field that shows graytext in gray while empty and unfocused, when built with both strings:
 * losing focus with no text swaps in the hint, and gaining focus clears it and restores the saved
 * colour.
 */
package com.fenlaro.toolbox;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

public class GrayTextField extends JTextField{
	Color foreground;
	boolean grayed=false;
	public GrayTextField(){
		super();
	};
	public GrayTextField(String text){
		super(text);
	}
	public GrayTextField(String text,final String graytext) {
		super(text);
		this.addFocusListener(new FocusListener(){
			public void focusLost(FocusEvent arg0) {
				foreground=getForeground();
				if(getText().equalsIgnoreCase("")){
					setForeground(Color.gray);
					setText(graytext);
					grayed=true;
				}
			}
			public void focusGained(FocusEvent arg0) {
				if(grayed){
					setText("");
				}
				grayed=false;
				setForeground(foreground);
			}
		});
		foreground=getForeground();
		if(getText().equalsIgnoreCase("")){
			setForeground(Color.gray);
			setText(graytext);
			grayed=true;
		}
	}
	/**
	 * Reports empty while the hint shows, so callers and the emptiness checks ignore it.
	 */
	public String getText(){
		if(grayed){
			return "";
		}
		else{
			return super.getText();
		}
	}
}
