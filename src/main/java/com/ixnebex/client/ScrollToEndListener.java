/*
 * Enables the terms dialog's agree radio once its text has been scrolled to within about seven
 * tenths of a line of the end; it never disables the radio again.
 */
package com.ixnebex.client;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JScrollBar;

// Referenced classes of package com.ixnebex.client:
//            TcuStartDialog

class ScrollToEndListener
    implements AdjustmentListener
{

    ScrollToEndListener(TcuStartDialog startdialog)
    {
        dialog = startdialog;
    }

    public void adjustmentValueChanged(AdjustmentEvent e)
    {
        JScrollBar sb = TcuStartDialog.getTcuScrollPane(dialog).getVerticalScrollBar();
        Font font = TcuStartDialog.getTcuText(dialog).getFont();
        FontMetrics metrics = TcuStartDialog.getTcuText(dialog).getFontMetrics(font);
        // For example a font height of 16 gives 11; with block increment 200 and maximum 500, a
        // value of 290 gives 290 + 200 + 11 = 501, which reaches the maximum and enables the
        // radio.
        int roundFactor = (int)(metrics.getHeight() * 0.69999999999999996D);
        if(sb.getValue() + sb.getBlockIncrement(-1) + roundFactor >= sb.getMaximum())
            TcuStartDialog.getAgreeRadio(dialog).setEnabled(true);
    }

    private final TcuStartDialog dialog;
}
