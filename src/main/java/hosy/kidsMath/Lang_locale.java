/*
 * Holds the app-wide settings that every screen shares through one lazily created instance, plus a
 * static table of the supported languages. The constructor copies each table row's English and own
 * names into two parallel arrays, and loads the last row's ten UI strings as the starting text.
 * After a language change, Set_strings replaces those strings with another row's, for example from
 * Myclass.Get_s_hom_Lang, so text read before that call keeps the old language. The screen and
 * sound fields start at zero or false and are filled in by other code, for example mydensity by
 * Myclass.getAdHeight_dp.
 */
package hosy.kidsMath;

// One shared instance: the screen sizes, the sound switch, the game's operation and the UI strings
public class Lang_locale {

    // each language: English name, own name, code (the prefix of its sound clips), then the UI strings:
    // Select_your_language, Select_a_level, Beginner, Intermediate, Advanced, Ok,
    // Correct_answers, Wrong_answers, Total_answers, Share_your_results_with_friends
    static final String[][] Lang_data = {
            {"Arabic", "العربية", "ar", "اختر لغتك", "اختر مستوى", "مبتدئ", "متوسط", "متقدم", "حسنا",
                    "الإجابات الصحيحة", "الإجابات الخاطئة", "مجموع الإجابات", "شارك نتائجك مع أصدقائك"},
            {"Chinese", "中文", "zh", "选择你的语言", "选择级别", "初级", "中级", "高级", "好",
                    "正确答案", "错误答案", "答案总数", "与朋友分享你的成绩"},
            {"Danish", "Dansk", "da", "Vælg dit sprog", "Vælg et niveau", "Begynder", "Øvet", "Avanceret", "OK",
                    "Rigtige svar", "Forkerte svar", "Svar i alt", "Del dine resultater med venner"},
            {"Dutch", "Nederlands", "nl", "Kies je taal", "Kies een niveau", "Beginner", "Gemiddeld", "Gevorderd", "OK",
                    "Goede antwoorden", "Foute antwoorden", "Totaal antwoorden", "Deel je resultaten met vrienden"},
            {"French", "Français", "fr", "Choisis ta langue", "Choisis un niveau", "Débutant", "Intermédiaire", "Avancé", "OK",
                    "Bonnes réponses", "Mauvaises réponses", "Total des réponses", "Partage tes résultats avec tes amis"},
            {"German", "Deutsch", "de", "Wähle deine Sprache", "Wähle ein Level", "Anfänger", "Mittelstufe", "Fortgeschritten", "OK",
                    "Richtige Antworten", "Falsche Antworten", "Antworten insgesamt", "Teile deine Ergebnisse mit Freunden"},
            {"Greek", "Ελληνικά", "el", "Επίλεξε τη γλώσσα σου", "Επίλεξε επίπεδο", "Αρχάριος", "Μεσαίο", "Προχωρημένο", "Εντάξει",
                    "Σωστές απαντήσεις", "Λάθος απαντήσεις", "Σύνολο απαντήσεων", "Μοιράσου τα αποτελέσματά σου με φίλους"},
            {"Hindi", "हिन्दी", "hi", "अपनी भाषा चुनें", "स्तर चुनें", "शुरुआती", "मध्यम", "उन्नत", "ठीक है",
                    "सही उत्तर", "गलत उत्तर", "कुल उत्तर", "अपने परिणाम दोस्तों के साथ साझा करें"},
            {"Indonesian", "Bahasa Indonesia", "id", "Pilih bahasamu", "Pilih tingkat", "Pemula", "Menengah", "Mahir", "OK",
                    "Jawaban benar", "Jawaban salah", "Total jawaban", "Bagikan hasilmu dengan teman"},
            {"Italian", "Italiano", "it", "Scegli la tua lingua", "Scegli un livello", "Principiante", "Intermedio", "Avanzato", "OK",
                    "Risposte corrette", "Risposte sbagliate", "Risposte totali", "Condividi i tuoi risultati con gli amici"},
            {"Japanese", "日本語", "ja", "言語を選んでね", "レベルを選んでね", "初級", "中級", "上級", "OK",
                    "正解", "不正解", "合計", "結果を友だちにシェアしよう"},
            {"Korean", "한국어", "ko", "언어를 선택하세요", "레벨을 선택하세요", "초급", "중급", "고급", "확인",
                    "정답", "오답", "전체 답", "친구들과 결과를 공유하세요"},
            {"Persian", "فارسی", "fa", "زبان خود را انتخاب کنید", "یک سطح انتخاب کنید", "مبتدی", "متوسط", "پیشرفته", "باشه",
                    "پاسخ‌های درست", "پاسخ‌های نادرست", "مجموع پاسخ‌ها", "نتایج خود را با دوستان به اشتراک بگذارید"},
            {"Polish", "Polski", "pl", "Wybierz swój język", "Wybierz poziom", "Początkujący", "Średniozaawansowany", "Zaawansowany", "OK",
                    "Poprawne odpowiedzi", "Błędne odpowiedzi", "Wszystkie odpowiedzi", "Podziel się wynikami z przyjaciółmi"},
            {"Portuguese", "Português", "pt", "Escolha seu idioma", "Escolha um nível", "Iniciante", "Intermediário", "Avançado", "OK",
                    "Respostas certas", "Respostas erradas", "Total de respostas", "Compartilhe seus resultados com os amigos"},
            {"Russian", "Русский", "ru", "Выбери свой язык", "Выбери уровень", "Начальный", "Средний", "Продвинутый", "ОК",
                    "Правильные ответы", "Неправильные ответы", "Всего ответов", "Поделись результатами с друзьями"},
            {"Spanish", "Español", "es", "Elige tu idioma", "Elige un nivel", "Principiante", "Intermedio", "Avanzado", "OK",
                    "Respuestas correctas", "Respuestas incorrectas", "Total de respuestas", "Comparte tus resultados con tus amigos"},
            {"Swedish", "Svenska", "sv", "Välj ditt språk", "Välj en nivå", "Nybörjare", "Medel", "Avancerad", "OK",
                    "Rätta svar", "Felaktiga svar", "Totalt antal svar", "Dela dina resultat med vänner"},
            {"Thai", "ไทย", "th", "เลือกภาษาของคุณ", "เลือกระดับ", "ระดับเริ่มต้น", "ระดับกลาง", "ระดับสูง", "ตกลง",
                    "คำตอบที่ถูก", "คำตอบที่ผิด", "คำตอบทั้งหมด", "แชร์ผลลัพธ์กับเพื่อน"},
            {"Turkish", "Türkçe", "tr", "Dilini seç", "Bir seviye seç", "Başlangıç", "Orta", "İleri", "Tamam",
                    "Doğru cevaplar", "Yanlış cevaplar", "Toplam cevap", "Sonuçlarını arkadaşlarınla paylaş"},
            {"Vietnamese", "Tiếng Việt", "vi", "Chọn ngôn ngữ của bạn", "Chọn cấp độ", "Mới bắt đầu", "Trung bình", "Nâng cao", "OK",
                    "Câu trả lời đúng", "Câu trả lời sai", "Tổng số câu trả lời", "Chia sẻ kết quả với bạn bè"},
            // index 21: the default entry
            {"English", "English", "en", "Select your language", "Select a level", "Beginner", "Intermediate", "Advanced", "OK",
                    "Correct answers", "Wrong answers", "Total answers", "Share your results with friends"},
    };

    /**
     * Created on the first getInstance call and kept for the life of the process; every caller
     * shares and changes this one object.
     */
    private static Lang_locale instance = null;

    /**
     * synchronized makes the null check and the creation one step, so two threads calling at once
     * cannot build two instances with separate settings.
     */
    public static synchronized Lang_locale getInstance() {
        if (instance == null)
            instance = new Lang_locale();
        return instance;
    }

    /**
     * Text size in pixels for the screens' labels; it stays 0 until some screen sets it, and
     * Num_system applies it as it is.
     */
    public float font_size = 0;
    public int scr_height = 0;
    public int scr_width = 0;
    /**
     * Display density copied in by Myclass.getAdHeight_dp; it stays 0 until that method runs.
     */
    public float mydensity = 0;
    public boolean voice_f_mute_t = false;
    /**
     * Operator text with its surrounding spaces, ready to place between two operands; it starts as
     * addition.
     */
    public String operation = " + ";

    /**
     * Parallel arrays with one entry per Lang_data row, in the same order, so one list position
     * indexes both arrays and the table row; position 21 is English.
     */
    public String[] Eng_lang_array;
    public String[] Native_lang_array;

    /**
     * Current UI text kept in public fields that callers read directly, so a language change shows
     * only where text is read after Set_strings has run.
     */
    public String Select_your_language, Select_a_level, Beginner, Intermediate, Advanced, Ok,
            Correct_answers, Wrong_answers, Total_answers, Share_your_results_with_friends;

    private Lang_locale() {
        // Both arrays are sized from the table, so a row added to Lang_data becomes a list entry
        // without other changes here.
        Eng_lang_array = new String[Lang_data.length];
        Native_lang_array = new String[Lang_data.length];
        for (int i = 0; i < Lang_data.length; i++) {
            Eng_lang_array[i] = Lang_data[i][0];
            Native_lang_array[i] = Lang_data[i][1];
        }
        // Columns 3 to 12 of the English row are exactly the ten UI strings, so the fields hold
        // English text before any language is chosen; this holds only while index 21 is the
        // English row.
        Set_strings(java.util.Arrays.copyOfRange(Lang_data[21], 3, 13));
    }

    // the UI strings in the order of Lang_data, as Myclass.Get_s_hom_Lang gives them
    public void Set_strings(final String[] s) {
        // s needs at least ten entries in this order; Get_s_hom_Lang with first 0 yields exactly
        // ten. A shorter array throws ArrayIndexOutOfBoundsException partway through, leaving the
        // earlier fields already changed and the later ones as they were.
        Select_your_language = s[0];
        Select_a_level = s[1];
        Beginner = s[2];
        Intermediate = s[3];
        Advanced = s[4];
        Ok = s[5];
        Correct_answers = s[6];
        Wrong_answers = s[7];
        Total_answers = s[8];
        Share_your_results_with_friends = s[9];
    }
}
