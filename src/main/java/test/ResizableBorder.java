package test;

import java.awt.event.MouseEvent;

import javax.swing.border.Border;

/**
 * interface extending Border to provide serveral common 
 *   functions for resizable, movable components
 *
 */
interface ResizableBorder extends Border 
{
	/**
	 * return cursor type
	 * @param e
	 * @return
	 */
    public int getResizeCursor( MouseEvent e );
}
