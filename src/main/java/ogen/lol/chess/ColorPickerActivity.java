/*
 * Lets the user pick two board colors and a piece-selection color in three presses of one button.
 * It then returns the colors to the calling activity and stores them in the "Saved Colors"
 * preferences. Three booleans act as a step machine with exactly one of them true at a time. Each
 * press reads the picker's current color into the slot for the active step, moves to the next flag
 * and updates the prompt. The default button skips the steps and returns and stores the colors
 * from resources instead.
 */
package ogen.lol.chess;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class ColorPickerActivity extends Activity {

    private ColorPicker colorPicker;
    private ImageButton button;
    private ImageButton defaultButton;
    private TextView colorText;

    private int color1;
    private int color2;
    private int selectedColor;

    /**
     * Resource colors used by the default button, loaded in onCreate.
     */
    private int defaultBoardColorOne;
    private int defaultBoardColorTwo;
    private int defaultSelectedColor;

    /**
     * Exactly one of these flags is true at a time, starting on the first board color.
     */
    private boolean choosingFirstColor = true;
    private boolean choosingSecondColor = false;
    private boolean choosingSelectedColor = false;
    
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_multi_picker);
        defaultSelectedColor = getResources().getColor(R.color.DarkGoldenrod);
        defaultBoardColorOne = getResources().getColor(R.color.chessTan);
        defaultBoardColorTwo = getResources().getColor(R.color.chessBrown);
        colorPicker = (ColorPicker) findViewById(R.id.multiColorPicker);
        colorText = (TextView) findViewById(R.id.colorText);

        button = (ImageButton) findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Final step: the result extras and the saved preferences get the same three
                // values. The extra keys and the preference keys differ, so each reader must use
                // its own set. commit writes synchronously before finish closes the activity.
                if(choosingSelectedColor){
                    selectedColor = colorPicker.getColor();
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("com.example.chess.resultColorOne", color1);
                    returnIntent.putExtra("com.example.chess.resultColorTwo", color2);
                    returnIntent.putExtra("com.example.chess.selectedColor", selectedColor);
                    setResult(RESULT_OK, returnIntent);
                    SharedPreferences prefs = getApplicationContext().getSharedPreferences("Saved Colors", MODE_PRIVATE);
                    SharedPreferences.Editor prefsEditor = prefs.edit();
                    prefsEditor.putInt("color1", color1);
                    prefsEditor.putInt("color2", color2);
                    prefsEditor.putInt("selectedColor", selectedColor);
                    prefsEditor.commit();
                    finish();
                } else if(choosingSecondColor){
                    color2 = colorPicker.getColor();
                    choosingSecondColor = false;
                    choosingSelectedColor = true;
                    colorText.setText("Choose piece selection color!");
                } else if(choosingFirstColor){
                    color1 = colorPicker.getColor();
                    choosingFirstColor = false;
                    choosingSecondColor = true;
                    colorText.setText("Choose second board color!");
                }
            }
        });
        
        defaultButton = (ImageButton) findViewById(R.id.defaultButton);
        // Works at any step. Colors picked in earlier steps are not used; the three resource
        // colors go into both the result and the preferences.
        defaultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("com.example.chess.resultColorOne", defaultBoardColorOne);
                    returnIntent.putExtra("com.example.chess.resultColorTwo", defaultBoardColorTwo);
                    returnIntent.putExtra("com.example.chess.selectedColor", defaultSelectedColor);
                    setResult(RESULT_OK, returnIntent);
                    SharedPreferences prefs = getApplicationContext().getSharedPreferences("Saved Colors", MODE_PRIVATE);
                    SharedPreferences.Editor prefsEditor = prefs.edit();
                    prefsEditor.putInt("color1", defaultBoardColorOne);
                    prefsEditor.putInt("color2", defaultBoardColorTwo);
                    prefsEditor.putInt("selectedColor", defaultSelectedColor);
                    prefsEditor.commit();
                    finish();
            }
        });
    }
    
    
}
