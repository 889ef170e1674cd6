/*
 * Properties page, tabbed "Animation", that edits three values kept in the "Animation" node of the
 * browser frame's preferences: whether each frame is saved as a JPEG, the storage directory and
 * the minimum digit count for file names. The constructor lays out the controls, fillPanel loads
 * the stored values with AnimationSettings defaults as fallbacks, and savePanel writes them back.
 * Neither method uses its Project argument.
 */
package com.ixnebex.ui;

import com.ixnebex.animation.AnimationSettings;
import com.ixnebex.client.Browser;
import com.ixnebex.client.PropertiesPage;
import com.ixnebex.model.Project;
import com.ixnebex.swing.RmaFileChooserField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.prefs.Preferences;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import rma.swing.RmaInsets;
import rma.swing.RmaJIntegerField;

public class AnimationOptionsPanel extends PropertiesPage {
    JCheckBox mStoreAsImageFile;
    RmaFileChooserField mDirectoryChooser=null;
    RmaJIntegerField mMinimumDigitsTxt=null;
    
    public AnimationOptionsPanel() {
        super();
        layoutComponents();
    }
    
    private void  layoutComponents() {
        GridBagConstraints gbc;
       // Two-column grid: labels sit in column 0 with no horizontal weight, and editors sit in
       // column 1 taking all extra width. The same constraints object is reused, so each block
       // resets every field it relies on.
       setLayout(new GridBagLayout()); 
       gbc = new GridBagConstraints();
       mStoreAsImageFile = new JCheckBox("Save Each Frame as JPEG");

       gbc.gridx=0;
       gbc.gridy=0;
       // The check box spans both columns of row 0.
       gbc.gridwidth=2;
       gbc.gridheight=1;
       gbc.weightx=1;
       gbc.weighty=0;
       gbc.anchor=GridBagConstraints.NORTHWEST;
       gbc.fill=GridBagConstraints.HORIZONTAL;
       gbc.insets=RmaInsets.INSETS5505;
       this.add( mStoreAsImageFile , gbc);


       JLabel label = new JLabel("Storage Directory:");
       gbc.gridx=0;
       gbc.gridy=1;
       gbc.gridwidth=1;
       gbc.gridheight=1;
       gbc.weightx=0;
       gbc.weighty=0;
       gbc.anchor=GridBagConstraints.NORTHWEST;
       gbc.fill=GridBagConstraints.NONE;
       gbc.insets=RmaInsets.INSETS5500;
       this.add( label , gbc);
       
       mDirectoryChooser = new RmaFileChooserField();
       mDirectoryChooser.setOpenDirectory();
       gbc.gridx=1;
       gbc.gridy=1;
       gbc.gridwidth=1;
       gbc.gridheight=1;
       gbc.weightx=1;
       gbc.weighty=0;
       gbc.anchor=GridBagConstraints.NORTHWEST;
       gbc.fill=GridBagConstraints.HORIZONTAL;
       gbc.insets=RmaInsets.INSETS5505;
       this.add( mDirectoryChooser , gbc);
       
       
       label = new JLabel("Minimum Digits in Filename:");
       gbc.gridx=0;
       gbc.gridy=2;
       gbc.gridwidth=1;
       gbc.gridheight=1;
       gbc.weightx=0;
       // Row 2 takes all extra vertical space, which together with the northwest anchor keeps the
       // form pinned to the top of the page.
       gbc.weighty=1;
       gbc.anchor=GridBagConstraints.NORTHWEST;
       gbc.fill=GridBagConstraints.NONE;
       gbc.insets=RmaInsets.INSETS5550;
       this.add( label , gbc);
       
       mMinimumDigitsTxt = new RmaJIntegerField();
       gbc.gridx=1;
       gbc.gridy=2;
       gbc.gridwidth=1;
       gbc.gridheight=1;
       gbc.weightx=1;
       gbc.weighty=1;
       gbc.anchor=GridBagConstraints.NORTHWEST;
       gbc.fill=GridBagConstraints.HORIZONTAL;
       gbc.insets=RmaInsets.INSETS5555;
       this.add( mMinimumDigitsTxt , gbc);

    }

    
    @Override
    public void fillPanel(Project project){
        
        Preferences node = Browser.getBrowserFrame().getPreferences().getNode("Animation");
        
        // Unchecked when the key has never been stored.
        boolean saveAsJPEG = node.getBoolean("SaveFrameAsJPEG",false);
        mStoreAsImageFile.setSelected(saveAsJPEG);

        //directory
        String dir = node.get("StorageDirectory", AnimationSettings.getDefaultAnimationStorageDirectory());
        mDirectoryChooser.setText(dir);
        
        //minimum integer digits
        String miniMumDigits = node.get("MinIntegerDigits",Integer.toString(AnimationSettings.getDefaultMinimumIntegerDigits() ));
        // Integer.parseInt throws NumberFormatException if the stored text is not a whole number;
        // savePanel itself stores Integer.toString output.
        mMinimumDigitsTxt.setValue( Integer.parseInt(miniMumDigits));
        
    }
    
    @Override
    public boolean savePanel(Project project){
        
        // This is the same node fillPanel reads, so saved values reappear when the page is filled
        // again.
        Preferences node = Browser.getBrowserFrame().getPreferences().getNode("Animation");
        
        node.putBoolean("SaveFrameAsJPEG",mStoreAsImageFile.isSelected());
        node.put("StorageDirectory", mDirectoryChooser.getText());
        try{
        // If flushing the preferences fails, the exception message is shown in a dialog and the
        // method returns false.
        node.flush();
        }catch(Exception e){
            JOptionPane.showMessageDialog(Browser.getBrowserFrame(),e.getMessage(),"Message",JOptionPane.OK_OPTION);
            return false;
        }
        
        node.put("MinIntegerDigits",Integer.toString( mMinimumDigitsTxt.getValueUndefined(AnimationSettings.getDefaultMinimumIntegerDigits() )));

        return true;
        
    }


    /**
     * @see com.ixnebex.client.PropertiesPage#getTabName()
     */
    @Override
    public String getTabName() {
        return "Animation";
    }
    
    

}
