/*
 * Serializes survey questions and answers with one shared Gson. Room calls fromQuestions and
 * toQuestions to keep a survey's question list as a single JSON column. AppModule provides this
 * same GSON to its Retrofit clients, so network JSON also passes through QuestionAdapter.
 */
package pl.belnozo.db;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import pl.belnozo.pojo.survey.DatePickerQuestion;
import pl.belnozo.pojo.survey.Question;
import pl.belnozo.pojo.survey.SingleChoiceQuestion;
import pl.belnozo.pojo.survey.SurveyAnswer;
import pl.belnozo.pojo.survey.YearPickerQuestion;

/**
 * JSON for what the app stores and sends. A question is read as the class its "type" names
 * ("singleChoice", "yearPicker", anything else a date picker), the rule QuestionsPagerAdapter uses.
 */
public class Converter {

    /**
     * The adapter is registered for Question.class only. The concrete question classes therefore
     * fall back to Gson's reflective handling, which is what stops the calls below from looping
     * back into the adapter.
     */
    public static final Gson GSON = new GsonBuilder().registerTypeAdapter(Question.class, new QuestionAdapter()).create();

    private static class QuestionAdapter implements JsonSerializer<Question>, JsonDeserializer<Question> {
        @Override
        public Question deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            // getAsJsonObject throws if the element is not a JSON object. A missing "type" is read
            // as an empty string and goes to the date-picker default.
            JsonElement questionType = json.getAsJsonObject().get("type");
            switch (questionType == null ? "" : questionType.getAsString()) {
                case "singleChoice": return context.deserialize(json, SingleChoiceQuestion.class);
                case "yearPicker": return context.deserialize(json, YearPickerQuestion.class);
                default: return context.deserialize(json, DatePickerQuestion.class);
            }
        }

        @Override
        public JsonElement serialize(Question src, Type type, JsonSerializationContext context) {
            // The runtime class is used so the subclass's fields are written. Serializing as
            // Question.class would reenter this adapter.
            return context.serialize(src, src.getClass());
        }
    }

    @TypeConverter
    public static String fromQuestions(ArrayList<Question> questions) {
        return GSON.toJson(questions);
    }

    @TypeConverter
    public static ArrayList<Question> toQuestions(String json) {
        // The TypeToken keeps the element type Question, so each list element is read through
        // QuestionAdapter.
        return GSON.fromJson(json, new TypeToken<ArrayList<Question>>() {}.getType());
    }

    public static String fromAnswerToString(SurveyAnswer answer) {
        return GSON.toJson(answer);
    }
}
